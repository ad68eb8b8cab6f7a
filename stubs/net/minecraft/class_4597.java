// Stand-in for the game (Minecraft 1.21.1), written from this mod's calls: vertex buffers by layer.
package net.minecraft;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public interface class_4597 {
	class_4588 getBuffer(class_1921 layer);

	/**
	 * Keeps the vertices of each layer until method_22993 draws them; what was drawn can be read
	 * from drawn.
	 */
	class class_4598 implements class_4597 {
		private final Map<class_1921, class_4588> pending = new LinkedHashMap<>();
		public final Map<class_1921, List<float[]>> drawn = new LinkedHashMap<>();

		@Override
		public class_4588 getBuffer(class_1921 layer) {
			return this.pending.computeIfAbsent(layer, key -> new class_4588());
		}

		public void method_22993() {
			this.pending.forEach((layer, buffer) -> this.drawn.computeIfAbsent(layer, key -> new ArrayList<>()).addAll(buffer.vertices));
			this.pending.clear();
		}
	}
}
