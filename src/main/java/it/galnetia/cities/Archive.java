/*
 * Loads the world cities from a bundled CSV once, when the class is first used, and keeps them
 * with the reservations and tickets in static lists that every controller reads and changes. The
 * data lives only in memory, so anything added at runtime is lost on restart. getFlightById builds
 * a flight from two city ids and relies on getCityById.
 */
package it.galnetia.cities;

import com.opencsv.CSVReader;
import com.opencsv.exceptions.CsvException;

import it.galnetia.cities.obj.City;
import it.galnetia.cities.obj.Flight;
import it.galnetia.cities.obj.Reservation;
import it.galnetia.cities.obj.Ticket;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class Archive {
	public static ArrayList<City> cities = new ArrayList<City>();
	/**
	 * Holds the subset of cities with more than 1,000,000 inhabitants, the only ones FlightManager
	 * searches for destinations.
	 */
	public static ArrayList<City> grandi = new ArrayList<City>();
	public static Vector<Reservation> reservations;
	public static Vector<Ticket> tickets;

	static {
		// If the CSV cannot be read, the exception is printed and both city lists stay empty or
		// partly filled, but the reservations and tickets below are still created.
		try (InputStream fis = Archive.class.getResourceAsStream("/static/worldcities.csv");
				InputStreamReader isr = new InputStreamReader(fis);
				CSVReader csvReader = new CSVReader(isr)) {
			List<String[]> dati = csvReader.readAll();
			// elimino la prima riga
			dati.remove(0);

			for (String[] linea : dati) {
				// A row whose numbers cannot be parsed is skipped and the rest of the file still
				// loads.
				try {
					City c = new City(linea);
					cities.add(c);
					if (c.getPopulation() > 1_000_000) {
						grandi.add(c);
					}
				} catch (NumberFormatException e) {
					// salto le righe con valori numerici non validi
				}

			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (CsvException e) {
			e.printStackTrace();
		}

		// inizializzo 4 prenotazioni
		reservations = new Vector<Reservation>();
		reservations.add(new Reservation(41029, "Marco", LocalDate.of(2023, 1, 1), LocalDate.of(2023, 1, 10), 1));
		reservations.add(new Reservation(10147, "Marco", LocalDate.of(2024, 8, 1), LocalDate.of(2024, 8, 20), 2));
		reservations.add(new Reservation(10000, "Marco", LocalDate.of(2025, 3, 1), LocalDate.of(2025, 3, 8), 5));

		reservations.add(new Reservation(41029, "Nora", LocalDate.of(2023, 2, 2), LocalDate.of(2023, 2, 20), 1));

		// inizializzo due biglietti
		tickets = new Vector<Ticket>();
		tickets.add(new Ticket("Marco", "2710293C", LocalDate.of(2025, 3, 1)));
		tickets.add(new Ticket("Pluto", "2710293C", LocalDate.of(2025, 3, 1)));

	}

	/**
	 * Linear scan over every city that returns the first match, or null when no city has that id.
	 */
	public static City getCityById(long id) {
		for (int i = 0; i < cities.size(); i++) {
			if (cities.get(i).getId() == id) {
				return cities.get(i);
			}
		}
		return null;
	}

	public static Flight getFlightById(String id) {

		// l'id del volo sono due id di città in esadecimale, 4 cifre ciascuno (es. 01f9189f)
		City da = getCityById(Integer.parseInt(id.substring(0, 4), 16));
		City a = getCityById(Integer.parseInt(id.substring(4, 8), 16));

		// Returns null when either city is unknown, which TicketManager treats as an invalid
		// flight.
		if (da != null && a != null)
			return new Flight(da, a);
		return null;
	}
}
