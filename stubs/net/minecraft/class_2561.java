// Stand-in for the game (Minecraft 1.21.1), written from this mod's calls: a text. Its string
// is the English text that a mod's assets/<mod id>/lang/en_us.json gives its key, with the arguments
// filled in, or the key where there is none.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class class_2561 {
	private static final Map<String, String> ENGLISH = new HashMap<>();

	static {
		ClassLoader loader = class_2561.class.getClassLoader();

		try {
			for (URL mod : Collections.list(loader.getResources("fabric.mod.json"))) {
				String id = read(mod).getAsJsonObject().get("id").getAsString();
				URL lang = loader.getResource("assets/" + id + "/lang/en_us.json");

				if (lang != null) {
					read(lang).getAsJsonObject().entrySet().forEach(entry -> ENGLISH.put(entry.getKey(), entry.getValue().getAsString()));
				}
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	private final String key;
	private final Object[] args;

	private class_2561(String key, Object[] args) {
		this.key = key;
		this.args = args;
	}

	private static JsonElement read(URL url) throws IOException {
		try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
			return JsonParser.parseReader(reader);
		}
	}

	public static class_2561 method_43471(String key) {
		return new class_2561(key, new Object[0]);
	}

	public static class_2561 method_43469(String key, Object... args) {
		return new class_2561(key, args);
	}

	public static class_2561 method_43473() {
		return new class_2561("", new Object[0]);
	}

	public String getString() {
		Object[] filled = Arrays.stream(this.args).map(arg -> arg instanceof class_2561 text ? text.getString() : arg).toArray();
		// The text comes only from the en_us.json files of mods found on the class path and is
		// filled in with String.format, whereas the game uses the chosen language, including its
		// own keys.
		return String.format(ENGLISH.getOrDefault(this.key, this.key), filled);
	}

	@Override
	public String toString() {
		return getString();
	}
}
