/*
 * Lists the tickets held in Archive, filtered by flight id and name, and adds new ones after
 * checking that the flight id resolves to two known cities.
 */
package it.galnetia.cities.managers;

import it.galnetia.cities.Archive;
import it.galnetia.cities.obj.Ticket;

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
public class TicketManager {
	
	@GetMapping("tickets")
	public ArrayList<Ticket> recupera(@RequestParam(required = false) String flightId, @RequestParam(required = false) String name) {
		ArrayList<Ticket> risposta = new ArrayList<Ticket>();
		for (Ticket t : Archive.tickets) {
			boolean prendi = true;
			
			if (flightId != null) {
				if (!t.flightId().equals(flightId))
					prendi = false;
			}
			if (name != null) {
				if (!t.name().equals(name))
					prendi = false;
			}
			
			if (prendi)
				risposta.add(t);
		}
		return risposta;
	}
	
	// aggiunge un biglietto se il volo indicato esiste
	@PostMapping("/tickets")
	public void aggiungi(@RequestBody Ticket t) {
		
		// A null, short or non-hex flightId throws inside getFlightById before this check. That
		// exception is not a ConstraintViolationException, so it does not get the 400 body.
		if (Archive.getFlightById(t.flightId()) == null)
			throw new ConstraintViolationException("invalid flightID", null);
		
		// Only the flight is validated. Name and date are stored as sent, and duplicates are
		// allowed.
		Archive.tickets.add(t);
	}
}
