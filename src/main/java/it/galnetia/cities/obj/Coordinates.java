/*
 * Latitude and longitude that FlightManager passes to the haversine distance.
 */
package it.galnetia.cities.obj;

public record Coordinates(double lat,
						  double lng) {

}
