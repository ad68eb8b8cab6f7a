// Stand-in for the game (Minecraft 1.21.1), written from this mod's calls: the block render
// manager. It draws no model; it records each one drawn: its state and where the matrix puts the centre of its block.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import org.joml.Vector3f;

public class class_776 {
	public final List<Drawn> drawn = new ArrayList<>();

	public void method_3353(class_2680 state, class_4587 matrices, class_4597 vertexConsumers, int light, int overlay) {
		this.drawn.add(new Drawn(state, matrices.method_23760().method_23761().transformPosition(new Vector3f(0.5f, 0.5f, 0.5f))));
	}

	public record Drawn(class_2680 state, Vector3f center) {
	}
}
