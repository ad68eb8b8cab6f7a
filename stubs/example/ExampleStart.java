// Example start, not part of the mod: it does the host's part that Fabric Loader and the game
// would do, runs the mod's jobs on the stand-ins in stubs/ and prints what each step gives back.
package example;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.terraformersmc.modmenu.api.ModMenuApi;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1747;
import net.minecraft.class_1799;
import net.minecraft.class_1921;
import net.minecraft.class_2248;
import net.minecraft.class_2323;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_310;
import net.minecraft.class_339;
import net.minecraft.class_357;
import net.minecraft.class_3965;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_4597;
import net.minecraft.class_638;
import net.minecraft.class_746;
import net.minecraft.class_776;

import org.lwjgl.glfw.GLFW;

public class ExampleStart {
	public static void main(String[] args) throws Exception {
		// A fresh game folder under target/ for each run.
		Path configDir = Path.of("target", "example-run", "config");
		FabricLoader.getInstance().setConfigDir(configDir);
		Files.deleteIfExists(configDir.resolve("build-blueprint-overlay.json"));

		System.out.println("1. Entrypoints from fabric.mod.json");
		JsonObject entrypoints;
		try (Reader reader = new InputStreamReader(ExampleStart.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)) {
			entrypoints = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("entrypoints");
		}
		((ModInitializer) create(entrypoints, "main")).onInitialize();
		((ClientModInitializer) create(entrypoints, "client")).onInitializeClient();
		ModMenuApi modMenu = (ModMenuApi) create(entrypoints, "modmenu");

		System.out.println("2. World: a stone floor at y 63; the player stands on it holding an oak door");
		class_638 world = new class_638();
		class_2680 stone = new class_2248("stone", new class_265(new class_238(0, 0, 0, 1, 1, 1)), false).method_9564();
		for (int x = -3; x <= 3; x++) {
			for (int z = -3; z <= 3; z++) {
				world.setBlockState(new class_2338(x, 63, z), stone);
			}
		}
		class_746 player = new class_746(new class_243(0.5, 64, 0.5), 0f, 45f);
		player.mainHandStack = new class_1799(new class_1747(new class_2323("oak_door", new class_265(new class_238(0, 0, 0, 1, 1, 0.1875)))));
		class_2338 target = new class_2338(0, 63, 2);
		class_310 client = class_310.method_1551();
		client.field_1687 = world;
		client.field_1724 = player;
		client.field_1765 = new class_3965(new class_243(0.5, 64, 2.5), class_2350.field_11036, target);
		System.out.println("   player at 0.5 64 0.5 facing " + player.method_5735() + ", looking at the top of " + target);

		System.out.println("3. Toggle-preview key, then a tick");
		client.pressKey(GLFW.GLFW_KEY_B);
		client.tick();
		System.out.println("   message: \"" + player.lastMessage.getString() + "\" on the action bar: " + player.lastMessageOnActionBar);

		System.out.println("4. A frame");
		client.renderFrame();
		class_243 eyes = player.eyePos();
		class_4597.class_4598 drawn = client.method_22940().method_23000();
		List<float[]> lines = drawn.drawn.getOrDefault(class_1921.method_23594(), List.of());
		System.out.println("   line vertices: " + lines.size());
		// Each box's 12 edges come as 24 vertices in a row.
		for (int start = 0; start + 24 <= lines.size(); start += 24) {
			System.out.println("   outline box " + bounds(lines.subList(start, start + 24), eyes));
		}
		List<float[]> fill = drawn.drawn.getOrDefault(class_1921.method_49043(), List.of());
		System.out.println("   fill faces: " + fill.size() / 4 + (fill.isEmpty() ? "" : ", alpha " + fill.get(0)[6]));
		for (class_776.Drawn model : client.method_1541().drawn) {
			System.out.printf("   block model %s in the block at %.0f %.0f %.0f%n", model.state(), Math.floor(model.center().x + eyes.field_1352),
					Math.floor(model.center().y + eyes.field_1351), Math.floor(model.center().z + eyes.field_1350));
		}

		System.out.println("5. Open-config key, then a tick");
		client.pressKey(GLFW.GLFW_KEY_N);
		client.tick();
		class_437 screen = client.field_1755;
		printScreen(screen);
		System.out.println("   pressing the fill button and setting the slider to 0.6");
		((class_4185) screen.method_25396().get(0)).press();
		class_357 slider = (class_357) screen.method_25396().get(1);
		slider.setFromMouse(slider.x + 0.6 * slider.width);
		printScreen(screen);
		System.out.println("   saved config file:\n" + Files.readString(configDir.resolve("build-blueprint-overlay.json")));
		client.pressKey(GLFW.GLFW_KEY_N);
		System.out.println("   open-config key again: screen is now " + (client.field_1755 == null ? "none" : client.field_1755.method_25440()));

		System.out.println("6. Mod Menu's config screen factory");
		client.method_1507(modMenu.getModConfigScreenFactory().create(client.field_1755));
		System.out.println("   opened: \"" + client.field_1755.method_25440() + "\"");
	}

	private static Object create(JsonObject entrypoints, String name) throws ReflectiveOperationException {
		// Only the first class listed under the key is read, and it is built with its no-argument
		// constructor; Fabric Loader instead runs every entrypoint listed for a key.
		String className = entrypoints.getAsJsonArray(name).get(0).getAsString();
		System.out.println("   " + name + " -> " + className);
		return Class.forName(className).getDeclaredConstructor().newInstance();
	}

	private static String bounds(List<float[]> vertices, class_243 eyes) {
		float[] min = {Float.MAX_VALUE, Float.MAX_VALUE, Float.MAX_VALUE};
		float[] max = {-Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE};
		for (float[] vertex : vertices) {
			for (int i = 0; i < 3; i++) {
				min[i] = Math.min(min[i], vertex[i]);
				max[i] = Math.max(max[i], vertex[i]);
			}
		}
		return String.format("%.2f %.2f %.2f to %.2f %.2f %.2f (24 vertices)",
				min[0] + eyes.field_1352, min[1] + eyes.field_1351, min[2] + eyes.field_1350,
				max[0] + eyes.field_1352, max[1] + eyes.field_1351, max[2] + eyes.field_1350);
	}

	private static void printScreen(class_437 screen) {
		System.out.println("   screen \"" + screen.method_25440() + "\"");
		for (class_339 widget : screen.method_25396()) {
			System.out.println("   - " + widget.method_25369());
		}
	}
}
