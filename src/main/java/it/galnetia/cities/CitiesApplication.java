/*
 * Starts the Spring Boot application, which picks up the controllers and exception handler in this
 * package and its subpackages.
 */
package it.galnetia.cities;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

@SpringBootApplication
public class CitiesApplication {

	public static void main(String[] args) {
		SpringApplication.run(CitiesApplication.class, args);
	}

}
