/*
 * A passenger name, the eight-hex-digit flight id parsed by Archive.getFlightById, and a travel
 * date.
 */
package it.galnetia.cities.obj;

import java.time.LocalDate;

public record Ticket(String name, String flightId, LocalDate date) {
}
