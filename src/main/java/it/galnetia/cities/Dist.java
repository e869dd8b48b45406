package it.galnetia.cities;

public class Dist {

	// distanza in km tra due punti sulla terra (formula dell'haversine)
	public static double haversineDistance(double lat1, double lng1, double lat2, double lng2) {
		double dLat = Math.toRadians(lat2 - lat1);
		double dLng = Math.toRadians(lng2 - lng1);
		double a = Math.pow(Math.sin(dLat / 2), 2)
				+ Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
		// 6371 km is the mean Earth radius, so the result is in km; 2·asin(√a) is the central
		// angle.
		return 2 * 6371 * Math.asin(Math.sqrt(a));
	}
}
