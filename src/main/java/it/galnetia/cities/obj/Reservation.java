/*
 * Holds one booking as passed to the constructor and read back through getters. Nothing here
 * checks the values, so an unknown city id, a null date or a start after the end is kept as given.
 */
package it.galnetia.cities.obj;

import java.time.LocalDate;

public class Reservation {
	private long cityId;
	private String name;
	private LocalDate from;
	private LocalDate to;
	private int people;

	public Reservation(long cityId, String name, LocalDate from, LocalDate to, int people) {
		this.cityId = cityId;
		this.name = name;
		this.from = from;
		this.to = to;
		this.people = people;
	}

	public long getCityId() {
		return cityId;
	}

	public String getName() {
		return name;
	}

	public LocalDate getFrom() {
		return from;
	}

	public LocalDate getTo() {
		return to;
	}

	public int getPeople() {
		return people;
	}
}
