/*
 * Turns any ConstraintViolationException thrown by a controller into a 400 response with a JSON
 * body holding the exception message. ReservationsManager and TicketManager throw it when the
 * referenced city or flight does not exist.
 */
package it.galnetia.cities;

import jakarta.validation.ConstraintViolationException;

import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.ControllerAdvice;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.ResponseStatus;

@ControllerAdvice
public class GlobalExceptionHandler {

	/**
	 * Serialised as an object with a single "description" field.
	 */
	public record MyError(String description) {
	}

	@ExceptionHandler(ConstraintViolationException.class)
	@ResponseStatus(HttpStatus.BAD_REQUEST)
	public ResponseEntity<MyError> handleInvalidParameterException(ConstraintViolationException ex) {
		MyError errore = new MyError(ex.getMessage());
		// The status passed to the ResponseEntity is the one actually sent, and it matches the
		// annotation above.
		return new ResponseEntity<MyError>(errore, HttpStatus.BAD_REQUEST);
	}

}
