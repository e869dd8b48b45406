/*
 * Lists the reservations held in Archive, filtered by name and city, and adds new ones from POSTed
 * JSON after checking that the city exists.
 */
package it.galnetia.cities.managers;

import it.galnetia.cities.Archive;
import it.galnetia.cities.obj.Reservation;

import jakarta.validation.ConstraintViolationException;

import java.util.ArrayList;

import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@CrossOrigin
@RestController
public class ReservationsManager {

	@GetMapping("/reservations")
	public ArrayList<Reservation> cerca(@RequestParam(required = false) String name,
			@RequestParam(required = false) Long cityId) {

		ArrayList<Reservation> r = new ArrayList<Reservation>();
		for (Reservation res : Archive.reservations) {
			boolean prendi = true;
			if (name != null) {
				if (!res.getName().equals(name)) {
					prendi = false;
				}
			}
			if (cityId != null) {
				if (res.getCityId() != cityId) {
					prendi = false;
				}
			}
			if (prendi) {
				r.add(res);
			}
		}

		return r;
	}

	// aggiunge una prenotazione se la città indicata esiste
	@PostMapping("/reservations")
	public void aggiungi(@RequestBody Reservation r) {

		// An unknown city produces a 400 through GlobalExceptionHandler and nothing is stored.
		if (Archive.getCityById(r.getCityId()) == null)
			throw new ConstraintViolationException("invalid cityId", null);

		// Vector's add is synchronized, so concurrent requests do not corrupt the list. Dates,
		// name and duplicates are not checked.
		Archive.reservations.add(r);
	}
}
