/*
 * Exposes the city list loaded by Archive over HTTP: lookup by id and a filtered search.
 */
package it.galnetia.cities.managers;

import it.galnetia.cities.Archive;
import it.galnetia.cities.obj.City;

import java.util.ArrayList;
import java.util.Collections;

import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@CrossOrigin // con quest'annotazione permetto a frontend su qualunque dominio di accedere al
				// servizio
@RestController
public class CitiesManager {

	@GetMapping("cities/{id}")
	public City recupera(@PathVariable Long id) {
		return Archive.getCityById(id);
	}

	@GetMapping("cities")
	public ArrayList<City> cerca(@RequestParam(required = false) String city,
			@RequestParam(required = false) String iso2) {
		ArrayList<City> r = new ArrayList<City>();
		for (City c : Archive.cities) {
			boolean prendi = true;
			if (city != null) {
				if (c.getCity().indexOf(city) == -1) {
					prendi = false;
				}
			}
			if (iso2 != null) {
				if (!c.getIso2().equals(iso2)) {
					prendi = false;
				}
			}
			if (prendi) {
				r.add(c);
			}
		}
		// se voglio l'ordine randomico:
		Collections.shuffle(r);
		return r;
	}
}
