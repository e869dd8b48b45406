/*
 * Computes flights on demand from Archive's cities instead of storing them. A flight exists
 * between two cities of over a million inhabitants whose haversine distance is greater than 500
 * and less than 5000.
 */
package it.galnetia.cities.managers;

import it.galnetia.cities.Archive;
import it.galnetia.cities.Dist;
import it.galnetia.cities.obj.City;
import it.galnetia.cities.obj.Flight;

import java.util.ArrayList;

import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@CrossOrigin
@RestController
public class FlightManager {

	@GetMapping("flights/{id}")
	public Flight recupera(@PathVariable String id) {
		// Ids are parsed by Archive.getFlightById, so a malformed id throws there.
		return Archive.getFlightById(id);
	}

	@GetMapping("flights")
	public ArrayList<Flight> recupera(@RequestParam(required = true) long from, @RequestParam(required = false) Long to) {
		ArrayList<Flight> risposta = new ArrayList<Flight>();
		City partenza = Archive.getCityById(from);
		if (partenza != null) {
			// i voli collegano solo città con più di un milione di abitanti
			if (partenza.getPopulation() > 1_000_000) {
				for (City altra : Archive.grandi) {
					double dist = Dist.haversineDistance(
							partenza.getCoordinates().lat(), 
							partenza.getCoordinates().lng(),
							altra.getCoordinates().lat(),
							altra.getCoordinates().lng()
							);
					// The departure city is itself in grandi, but its distance of 0 is excluded by
					// the lower bound.
					if (dist > 500 && dist < 5000) {
						if (to != null) {
							if (altra.getId() == to) {
								risposta.add(new Flight(partenza, altra));
							}
						} else {
							risposta.add(new Flight(partenza, altra));
						}
					}
				}
			}

			return risposta;
		}
		return null;
	}
}
