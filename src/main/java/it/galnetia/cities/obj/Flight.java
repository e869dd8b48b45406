package it.galnetia.cities.obj;

public record Flight(String id, City from, City to) {

	// l'id sono i due id delle città in esadecimale, 4 cifre ciascuno
	public Flight(City da, City a) {
		// Rome 10000 to Paris 10556 gives 2710293C. Ids above 65535 take more than four digits.
		this(String.format("%04X%04X", da.getId(), a.getId()), da, a);
	}
}
