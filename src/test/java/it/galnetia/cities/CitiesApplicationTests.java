/*
 * Integration tests that start the full Spring context and call the HTTP API through MockMvc. They
 * cover city lookup and search, flight lookup and the rules that decide which flights exist, and
 * searching and adding reservations and tickets, including rejected input. One test packs the
 * compiled classes into a jar and loads the archive class on its own to check that it reads the
 * same number of cities.
 */
package it.galnetia.cities;

import static org.hamcrest.Matchers.containsInAnyOrder;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.MockMvc;

import com.opencsv.CSVReader;

@SpringBootTest
@AutoConfigureMockMvc
class CitiesApplicationTests {

	@Autowired
	MockMvc mvc;

	@Test
	void cittaPerId() throws Exception {
		mvc.perform(get("/cities/10000")).andExpect(jsonPath("$.city").value("Rome"))
				.andExpect(jsonPath("$.coordinates.lat").value(41.8933));
	}

	@Test
	void cercaCitta() throws Exception {
		// A search by name alone returns both cities called Paris, ids 10556 and 20556; adding
		// iso2=FR narrows the result to one.
		mvc.perform(get("/cities?city=Paris")).andExpect(jsonPath("$[*].id", containsInAnyOrder(10556, 20556)));
		mvc.perform(get("/cities?city=Paris&iso2=FR")).andExpect(jsonPath("$[*].id", containsInAnyOrder(10556)));
	}

	@Test
	void voloPerId() throws Exception {
		// A flight id is both city ids as four hex digits each: 0x2710 is 10000 (Rome) and 0x293C
		// is 10556 (Paris).
		mvc.perform(get("/flights/2710293C")).andExpect(jsonPath("$.from.city").value("Rome"))
				.andExpect(jsonPath("$.to.city").value("Paris"));
	}

	@Test
	void voliVersoUnaCitta() throws Exception {
		// containsInAnyOrder with one item requires the list to hold exactly that flight and
		// nothing else.
		mvc.perform(get("/flights?from=10000&to=10556")).andExpect(jsonPath("$[*].id", containsInAnyOrder("2710293C")));
	}

	@Test
	void cittaLetteDaUnJar(@TempDir Path dir) throws Exception {
		// le classi in un jar semplice, dove ".." non si risolve
		Path classi = Path.of("target/classes"), jar = dir.resolve("cities.jar");
		// Try-with-resources closes the directory walk and finishes the jar before the class
		// loader below reads it.
		try (JarOutputStream out = new JarOutputStream(Files.newOutputStream(jar));
				Stream<Path> files = Files.walk(classi)) {
			// Directories are skipped, and each file under target/classes becomes one entry named
			// by its relative path.
			for (Path f : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
				// Jar entry names must use '/', so backslash separators are replaced.
				out.putNextEntry(new JarEntry(classi.relativize(f).toString().replace('\\', '/')));
				Files.copy(f, out);
			}
		}
		URL[] urls = { jar.toUri().toURL(), CSVReader.class.getProtectionDomain().getCodeSource().getLocation(),
				StringUtils.class.getProtectionDomain().getCodeSource().getLocation() };
		// With the platform loader as parent, the application classes on the test classpath are
		// out of reach, so Archive is defined again from the jar instead of being reused.
		try (URLClassLoader cl = new URLClassLoader(urls, ClassLoader.getPlatformClassLoader())) {
			Class<?> archivio = Class.forName("it.galnetia.cities.Archive", true, cl);
			// forName with true runs the static initialiser, so the cities list is filled from
			// inside the jar and must match the size of the normally loaded list.
			assertEquals(Archive.cities.size(), ((List<?>) archivio.getField("cities").get(null)).size());
		}
	}

	@Test
	void regoleDeiVoliERigheSaltate() throws Exception {
		// Milano sotto i 500 km, New York oltre i 5000, Lisbona piccola
		mvc.perform(get("/flights?from=10000"))
				.andExpect(jsonPath("$[*].to.city", containsInAnyOrder("Paris", "Madrid", "Berlin", "London")));
		// City 10500 gets no flights at all, so the answer must be an empty JSON array.
		mvc.perform(get("/flights?from=10500")).andExpect(content().json("[]"));
		// la Città del Vaticano non ha popolazione
		mvc.perform(get("/cities?city=Vatican")).andExpect(content().json("[]"));
	}

	@Test
	void cercaPrenotazioni() throws Exception {
		// Both filters apply together, giving exactly one booking whose start date is serialised
		// as an ISO string.
		mvc.perform(get("/reservations?name=Marco&cityId=41029")).andExpect(jsonPath("$.length()").value(1))
				.andExpect(jsonPath("$[0].from").value("2023-01-01"));
	}

	@Test
	void aggiungiPrenotazione() throws Exception {
		String r = "{\"cityId\":%d,\"name\":\"Anna\",\"from\":\"2026-12-20\",\"to\":\"2026-12-24\",\"people\":2}";
		// City id 99 is not accepted, so the post fails with 400 and a JSON body naming the bad
		// field; the next post uses Paris, 10556.
		mvc.perform(post("/reservations").contentType(MediaType.APPLICATION_JSON).content(r.formatted(99)))
				.andExpect(status().isBadRequest()).andExpect(jsonPath("$.description").value("invalid cityId"));
		mvc.perform(post("/reservations").contentType(MediaType.APPLICATION_JSON).content(r.formatted(10556)))
				.andExpect(status().isOk());
		// The later search by name must find the stored booking with its people count.
		mvc.perform(get("/reservations?name=Anna")).andExpect(jsonPath("$[*].people", containsInAnyOrder(2)));
	}

	@Test
	void cercaBiglietti() throws Exception {
		mvc.perform(get("/tickets?flightId=2710293C&name=Pluto")).andExpect(jsonPath("$[*].name", containsInAnyOrder("Pluto")));
	}

	@Test
	void aggiungiBiglietto() throws Exception {
		String t = "{\"name\":\"Luca\",\"flightId\":\"%s\",\"date\":\"2026-12-20\"}";
		// 00010002 decodes to city ids 1 and 2 but is not an accepted flight, so the post is
		// refused.
		mvc.perform(post("/tickets").contentType(MediaType.APPLICATION_JSON).content(t.formatted("00010002")))
				.andExpect(status().isBadRequest()).andExpect(jsonPath("$.description").value("invalid flightID"));
		// 2710A045 is Rome, 0x2710 = 10000, to city 0xA045 = 41029, the same id searched in the
		// reservation test.
		mvc.perform(post("/tickets").contentType(MediaType.APPLICATION_JSON).content(t.formatted("2710A045")))
				.andExpect(status().isOk());
		mvc.perform(get("/tickets?name=Luca")).andExpect(jsonPath("$[*].flightId", containsInAnyOrder("2710A045")));
	}
}
