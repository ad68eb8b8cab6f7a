/*
 * Exercises the mod end to end through its client entry point and the client object from
 * class_310.method_1551: key presses followed by tick, frames drawn by renderFrame, and then a
 * read-back of what was drawn. The static block starts the mod once for the whole class. Before
 * each test, the setup closes any screen, loads config from a fresh temporary folder, turns the
 * preview off if an earlier test left it on, and builds a new world and player. Drawn output is
 * read from per-render-type vertex lists and recorded models. Their coordinates are
 * camera-relative, so the helpers add the eye position back.
 */
package com.alrelin.buildblueprintoverlay.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.Gson;
import com.mojang.blaze3d.systems.RenderSystem;
import com.terraformersmc.modmenu.api.ModMenuApi;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1921;
import net.minecraft.class_2244;
import net.minecraft.class_2248;
import net.minecraft.class_2281;
import net.minecraft.class_2320;
import net.minecraft.class_2323;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_265;
import net.minecraft.class_2745;
import net.minecraft.class_310;
import net.minecraft.class_339;
import net.minecraft.class_357;
import net.minecraft.class_3965;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_638;
import net.minecraft.class_746;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Nested;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.lwjgl.glfw.GLFW;

/**
 * Drives the mod as the game does: started once through its client entrypoint, then key presses,
 * ticks and frames on the stand-in client. The player stands at 0.5 64 0.5 on a stone floor at
 * y 63, facing south.
 */
class BuildBlueprintOverlayClientTest {
	/**
	 * One client object is shared by every test, and tests mutate its fields, so freshGame resets
	 * each field a test may change.
	 */
	private static final class_310 CLIENT = class_310.method_1551();
	/**
	 * The block names appear in the state text that models() prints, as in "stone at 0 64 2".
	 */
	private static final class_2248 STONE = new class_2248("stone", box(0, 0, 0, 1, 1, 1), false);
	private static final class_2323 DOOR = new class_2323("oak_door", box(0, 0, 0, 1, 1, 0.1875));
	private static final class_2320 SUNFLOWER = new class_2320("sunflower", box(0.125, 0, 0.125, 0.875, 1, 0.875));
	private static final class_2244 BED = new class_2244("red_bed", box(0, 0, 0, 1, 0.5625, 1));
	private static final class_2281 CHEST = new class_2281("chest", box(0.0625, 0, 0.0625, 0.9375, 0.875, 0.9375));

	static {
		try {
			// The folder is set before onInitializeClient, so any config the entry point reads or
			// writes goes to a temporary directory.
			FabricLoader.getInstance().setConfigDir(Files.createTempDirectory("config"));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		// This runs once for the whole class, so every test shares what it sets up and tests must
		// undo their own state.
		new BuildBlueprintOverlayClient().onInitializeClient();
	}

	/**
	 * JUnit gives each test a new empty folder, so the load in freshGame finds no file and writes
	 * the defaults.
	 */
	@TempDir
	Path configDir;
	class_638 world;
	class_746 player;

	@BeforeEach
	void freshGame() {
		// Any screen is cleared first, so a key press reaches the mod and not a screen left open
		// by the previous test.
		CLIENT.method_1507(null);
		FabricLoader.getInstance().setConfigDir(this.configDir);
		// Reloading replaces the shared config, which undoes fields a previous test set directly,
		// such as blueFillAlpha = 0.4f.
		BuildBlueprintOverlayConfigManager.load();

		// The preview toggle outlives each test, so it is switched off here; tests that need it
		// press B themselves.
		if (PlacementPreviewManager.isEnabled()) {
			press(GLFW.GLFW_KEY_B);
		}

		this.world = new class_638();
		// This builds a 7 by 9 stone floor at y 63, with x from -3 to 3 and z from -3 to 5,
		// directly under the player's feet at y 64.
		for (int x = -3; x <= 3; x++) {
			for (int z = -3; z <= 5; z++) {
				this.world.setBlockState(new class_2338(x, 63, z), STONE.method_9564());
			}
		}
		// These angles set the facing that the bed and chest tests expect.
		this.player = new class_746(new class_243(0.5, 64, 0.5), 0f, 45f);
		CLIENT.field_1687 = this.world;
		CLIENT.field_1724 = this.player;
		// There is no hit result until a test calls aimAtTopOf or sets one itself.
		CLIENT.field_1765 = null;
	}

	@Test
	void toggleKeyTurnsThePreviewOnAndOffWithAnActionBarMessage() {
		press(GLFW.GLFW_KEY_B);
		assertTrue(PlacementPreviewManager.isEnabled());
		assertEquals("Placement preview enabled", this.player.lastMessage.getString());
		assertTrue(this.player.lastMessageOnActionBar);

		press(GLFW.GLFW_KEY_B);
		assertFalse(PlacementPreviewManager.isEnabled());
		assertEquals("Placement preview disabled", this.player.lastMessage.getString());
	}

	@Test
	void openConfigKeyOpensTheScreenOverTheCurrentOneAndClosesBackToIt() {
		class_437 parent = new class_437(class_2561.method_43473()) {
		};
		// Two presses before another screen opens: the tick opens the config screen, the next tick closes it.
		CLIENT.pressKey(GLFW.GLFW_KEY_N);
		CLIENT.pressKey(GLFW.GLFW_KEY_N);
		// The parent opens after both presses are queued, so the first tick opens the config
		// screen over it and closing returns to the parent.
		CLIENT.method_1507(parent);
		CLIENT.tick();
		assertInstanceOf(BuildBlueprintOverlayConfigScreen.class, CLIENT.field_1755);
		CLIENT.tick();
		assertSame(parent, CLIENT.field_1755);

		CLIENT.method_1507(null);
		CLIENT.pressKey(GLFW.GLFW_KEY_N);
		CLIENT.method_1507(parent);
		CLIENT.tick();
		assertInstanceOf(BuildBlueprintOverlayConfigScreen.class, CLIENT.field_1755);
		// With a screen open, the screen gets the key.
		CLIENT.pressKey(GLFW.GLFW_KEY_N);
		// No tick ran here: pressKey alone closed the config screen and restored the parent.
		assertSame(parent, CLIENT.field_1755);
	}

	@Test
	void configScreenChangesAndSavesEachOption() {
		press(GLFW.GLFW_KEY_N);
		// The widgets come in order: fill toggle, opacity slider, model toggle, then a button that
		// closes the screen.
		List<class_339> widgets = CLIENT.field_1755.method_25396();
		BuildBlueprintOverlayConfig config = BuildBlueprintOverlayConfigManager.getConfig();

		((class_4185) widgets.get(0)).press();
		assertFalse(config.blueFillEnabled);
		assertEquals("Blue Fill: OFF", widgets.get(0).method_25369().getString());
		// savedConfig reads the file on disk, which shows each change is saved at once and not on
		// close.
		assertFalse(savedConfig().blueFillEnabled);

		class_357 slider = (class_357) widgets.get(1);
		// Setting the mouse 60% of the way across the slider's width gives 0.6, which the label
		// shows with two decimals as 0.60.
		slider.setFromMouse(slider.x + 0.6 * slider.width);
		assertEquals(0.6f, config.blueFillAlpha, 1e-6f);
		assertEquals("Fill Opacity: 0.60", slider.method_25369().getString());
		assertEquals(0.6f, savedConfig().blueFillAlpha, 1e-6f);

		((class_4185) widgets.get(2)).press();
		assertFalse(config.modelPreviewEnabled);
		assertEquals("Block Model Preview: OFF", widgets.get(2).method_25369().getString());
		assertFalse(savedConfig().modelPreviewEnabled);

		((class_4185) widgets.get(3)).press();
		// The screen was opened with no screen beneath it, so closing leaves field_1755 null.
		assertNull(CLIENT.field_1755);
	}

	@Test
	void modMenuFactoryMakesTheConfigScreenWithTheGivenParent() {
		class_437 parent = new class_437(class_2561.method_43473()) {
		};
		ModMenuApi modMenu = new BuildBlueprintOverlayModMenu();
		CLIENT.method_1507(parent);

		// The factory receives parent, and pressing the closing button at index 3 returns to that
		// parent.
		CLIENT.method_1507(modMenu.getModConfigScreenFactory().create(parent));
		assertEquals("Placement Preview Settings", CLIENT.field_1755.method_25440().getString());
		((class_4185) CLIENT.field_1755.method_25396().get(3)).press();
		assertSame(parent, CLIENT.field_1755);
	}

	@Nested
	class Preview {
		@Test
		void oneFrameDrawsTheOutlineAndTheFillAndModelAsConfigured() {
			BuildBlueprintOverlayConfig config = BuildBlueprintOverlayConfigManager.getConfig();
			// The value is set on the shared object without save; the fill renderer reads
			// getConfig on every frame, so the next frame uses 0.4.
			config.blueFillAlpha = 0.4f;
			hold(STONE);
			aimAtTopOf(new class_2338(0, 63, 2));
			press(GLFW.GLFW_KEY_B);

			CLIENT.renderFrame();
			// Stone placed on top of 0 63 2 outlines the unit cube from 0 64 2 to 1 65 3; the
			// assertion compares the eight world-space corners as sets.
			assertEquals(corners(new class_238(0, 64, 2, 1, 65, 3)), lineCorners());
			// The 24 line vertices are 12 edges with two ends each.
			assertEquals(24, lines().size());
			// The 24 fill vertices are six faces of four corners each, taken from FACES in
			// PreviewFillRenderer.
			assertEquals(24, fill().size());
			// Index 6 of each fill vertex is its alpha, here the 0.4 set above.
			assertTrue(fill().stream().allMatch(vertex -> vertex[6] == 0.4f));
			assertEquals(List.of("stone at 0 64 2"), models());
			// The fill renderer's finally block turns blending off again and depth writes back on.
			assertFalse(RenderSystem.isBlendEnabled());
			assertTrue(RenderSystem.isDepthMaskEnabled());

			config.blueFillEnabled = false;
			config.modelPreviewEnabled = false;
			CLIENT.renderFrame();
			assertEquals(24, lines().size());
			assertTrue(fill().isEmpty());
			assertTrue(models().isEmpty());
		}

		@Test
		void nothingIsDrawnWithThePreviewOffOrWithoutABlockItem() {
			hold(STONE);
			aimAtTopOf(new class_2338(0, 63, 2));
			// The preview is still off after freshGame, so this frame draws nothing even with a
			// block held and a target set.
			CLIENT.renderFrame();
			assertTrue(lines().isEmpty());
			assertTrue(models().isEmpty());

			press(GLFW.GLFW_KEY_B);
			// A plain class_1792 is not a class_1747, so it gives no block to preview even with
			// the preview on.
			player.mainHandStack = new class_1799(new class_1792());
			CLIENT.renderFrame();
			assertTrue(lines().isEmpty());
			assertTrue(models().isEmpty());
		}
	}

	@Nested
	class PlacementRules {
		@BeforeEach
		void previewOn() {
			// JUnit runs the outer freshGame first, which leaves the preview off, so this press
			// turns it on.
			press(GLFW.GLFW_KEY_B);
		}

		@Test
		void doorAndTallPlantDrawBothHalvesOrNothingWhenTheUpperPositionIsTaken() {
			hold(SUNFLOWER);
			aimAtTopOf(new class_2338(0, 63, 2));
			CLIENT.renderFrame();
			assertEquals(List.of("sunflower{half=lower} at 0 64 2", "sunflower{half=upper} at 0 65 2"), models());

			hold(DOOR);
			CLIENT.renderFrame();
			assertEquals(List.of("oak_door{half=lower} at 0 64 2", "oak_door{half=upper} at 0 65 2"), models());
			// The 48 line vertices are two outline boxes of 24 each, one per half.
			assertEquals(48, lines().size());

			// Filling the upper position stops both halves from being drawn, outline included.
			world.setBlockState(new class_2338(0, 65, 2), STONE.method_9564());
			CLIENT.renderFrame();
			assertTrue(models().isEmpty());
			assertTrue(lines().isEmpty());
		}

		@Test
		void bedDrawsItsHeadOneStepInThePlayersFacing() {
			hold(BED);
			aimAtTopOf(new class_2338(0, 63, 2));
			CLIENT.renderFrame();
			// The foot is at the target and the head is at 0 64 3, one block further along +z.
			assertEquals(List.of("red_bed{facing=south, part=foot} at 0 64 2", "red_bed{facing=south, part=head} at 0 64 3"), models());
		}

		@Test
		void chestDrawsOnlyTheSingleChestItJoins() {
			class_2338 east = new class_2338(1, 64, 2);
			class_2338 west = new class_2338(-1, 64, 2);
			world.setBlockState(east, CHEST.method_9564());
			world.setBlockState(west, CHEST.method_9564().method_11657(class_2281.field_10768, class_2350.field_11034));
			hold(CHEST);
			aimAtTopOf(new class_2338(0, 63, 2));
			// While sneaking, the chest stays single even with a chest beside it.
			player.sneaking = true;
			CLIENT.renderFrame();
			assertEquals(List.of("chest{facing=north, type=single} at 0 64 2"), models());

			// Between two single chests facing the same way, it joins only the east one.
			player.sneaking = false;
			world.setBlockState(west, CHEST.method_9564());
			CLIENT.renderFrame();
			// The join also redraws the east neighbor at 1 64 2 with its current state,
			// type=single, beside the new left half.
			assertEquals(List.of("chest{facing=north, type=left} at 0 64 2", "chest{facing=north, type=single} at 1 64 2"), models());

			// Once the east chest's state is changed, the placed chest joins the west one instead,
			// as the right half.
			world.setBlockState(east, CHEST.method_9564().method_11657(class_2281.field_10770, class_2745.field_12574));
			CLIENT.renderFrame();
			assertEquals(List.of("chest{facing=north, type=right} at 0 64 2", "chest{facing=north, type=single} at -1 64 2"), models());
		}

		@Test
		void nothingIsDrawnWhereTheBlockCantBePlacedTheTargetCantBeReplacedOrThePlayerStands() {
			world.setBlockState(new class_2338(0, 66, 3), STONE.method_9564());
			hold(DOOR);
			// The hit is on the side of a stone floating at 0 66 3, where the door can't be
			// placed, so no outline is drawn.
			CLIENT.field_1765 = new class_3965(new class_243(0.5, 66.5, 3), class_2350.field_11043, new class_2338(0, 66, 3));
			CLIENT.renderFrame();
			assertTrue(lines().isEmpty());

			hold(STONE);
			// The hit block 0 63 2 is not replaceable, so placement goes to 0 64 2 above it, which
			// now holds stone and can't be replaced.
			world.setBlockState(new class_2338(0, 64, 2), STONE.method_9564());
			aimAtTopOf(new class_2338(0, 63, 2));
			CLIENT.renderFrame();
			assertTrue(lines().isEmpty());

			// Placement would go to 0 64 0, the block the player stands in.
			aimAtTopOf(new class_2338(0, 63, 0));
			CLIENT.renderFrame();
			assertTrue(lines().isEmpty());
		}

		@Test
		void cachedPreviewFollowsTheTarget() {
			hold(STONE);
			aimAtTopOf(new class_2338(0, 63, 2));
			CLIENT.renderFrame();
			assertEquals(List.of("stone at 0 64 2"), models());

			aimAtTopOf(new class_2338(1, 63, 2));
			CLIENT.renderFrame();
			// The frame after the target moves draws at the new spot, not at 0 64 2 from the
			// previous frame.
			assertEquals(List.of("stone at 1 64 2"), models());
		}
	}

	/**
	 * The mod reacts to keys during the tick, so each press here is followed by one tick.
	 */
	private static void press(int keyCode) {
		CLIENT.pressKey(keyCode);
		CLIENT.tick();
	}

	private void hold(class_2248 block) {
		this.player.mainHandStack = new class_1799(new class_1747(block));
	}

	private static void aimAtTopOf(class_2338 pos) {
		// The hit point is the center of pos's top face, at x+0.5, y+1, z+0.5, and the side passed
		// is field_11036.
		CLIENT.field_1765 = new class_3965(new class_243(pos.x() + 0.5, pos.y() + 1, pos.z() + 0.5), class_2350.field_11036, pos);
	}

	private BuildBlueprintOverlayConfig savedConfig() {
		try {
			// A plain Gson reads the file straight from disk, so the result reflects only what
			// save actually wrote.
			return new Gson().fromJson(Files.readString(this.configDir.resolve("build-blueprint-overlay.json")), BuildBlueprintOverlayConfig.class);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	private static List<float[]> lines() {
		// A render type with no vertices gives an empty list; lines are recorded under
		// method_23594, and fill under method_49043, the type PreviewFillRenderer uses.
		return CLIENT.method_22940().method_23000().drawn.getOrDefault(class_1921.method_23594(), List.of());
	}

	private static List<float[]> fill() {
		return CLIENT.method_22940().method_23000().drawn.getOrDefault(class_1921.method_49043(), List.of());
	}

	/**
	 * Each model drawn, with the block it stands in; the camera is at the player's eyes.
	 */
	private static List<String> models() {
		// For example, a block at 0 64 2 drawn at 0, 0.5 minus eye height, 2 maps back to 0.5,
		// 64.5, 2.5, which floors to 0 64 2.
		return CLIENT.method_1541().drawn.stream()
				.map(model -> String.format("%s at %.0f %.0f %.0f", model.state(), Math.floor(model.center().x + 0.5),
						Math.floor(model.center().y + 64 + class_746.EYE_HEIGHT), Math.floor(model.center().z + 0.5)))
				.toList();
	}

	private static Set<String> lineCorners() {
		Set<String> corners = new HashSet<>();
		for (float[] vertex : lines()) {
			// Each vertex is shifted back to world space and rounded to two decimals, so shared
			// corners merge in the set and one box's 24 vertices give 8 corners.
			corners.add(String.format("%.2f %.2f %.2f", vertex[0] + 0.5, vertex[1] + 64 + class_746.EYE_HEIGHT, vertex[2] + 0.5));
		}
		return corners;
	}

	private static Set<String> corners(class_238 box) {
		Set<String> corners = new HashSet<>();
		for (double x : new double[] {box.field_1323, box.field_1320}) {
			for (double y : new double[] {box.field_1322, box.field_1325}) {
				for (double z : new double[] {box.field_1321, box.field_1324}) {
					corners.add(String.format("%.2f %.2f %.2f", x, y, z));
				}
			}
		}
		return corners;
	}

	private static class_265 box(double x1, double y1, double z1, double x2, double y2, double z2) {
		return new class_265(new class_238(x1, y1, z1, x2, y2, z2));
	}
}
