// Stand-in for the game (Minecraft 1.21.1), written from this mod's calls: a stack of matrices.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class class_4587 {
	private final Deque<class_4665> stack = new ArrayDeque<>();

	public class_4587() {
		this.stack.push(new class_4665(new Matrix4f()));
	}

	public void method_22903() {
		this.stack.push(new class_4665(new Matrix4f(method_23760().method_23761())));
	}

	public void method_22909() {
		this.stack.pop();
	}

	public void method_22904(double x, double y, double z) {
		method_23760().method_23761().translate((float) x, (float) y, (float) z);
	}

	public void method_22907(Quaternionf rotation) {
		method_23760().method_23761().rotate(rotation);
	}

	public class_4665 method_23760() {
		return this.stack.peek();
	}

	/**
	 * This holds only the position matrix, whereas the game's entry also keeps a normal matrix
	 * that rotations update.
	 */
	public static final class class_4665 {
		private final Matrix4f positionMatrix;

		class_4665(Matrix4f positionMatrix) {
			this.positionMatrix = positionMatrix;
		}

		public Matrix4f method_23761() {
			return this.positionMatrix;
		}
	}
}
