/*
 * Holds one city built from a split CSV row and exposes it only through getters. There are no
 * setters, so the fields keep the values parsed at construction.
 */
package it.galnetia.cities.obj;

public class City {
	private long id;
	private String city;
	private String iso2;
	private long population;
	private Coordinates coordinates;

	// una riga del csv: id, city, iso2, lat, lng, population
	public City(String[] linea) {
		id = Long.parseLong(linea[0]);
		city = linea[1];
		iso2 = linea[2];
		coordinates = new Coordinates(Double.parseDouble(linea[3]), Double.parseDouble(linea[4]));
		// Population is parsed last, so a blank or non-numeric value throws NumberFormatException
		// and no City is created.
		population = Long.parseLong(linea[5]);
	}

	public long getId() {
		return id;
	}

	public String getCity() {
		return city;
	}

	public String getIso2() {
		return iso2;
	}

	public long getPopulation() {
		return population;
	}

	public Coordinates getCoordinates() {
		return coordinates;
	}
}
