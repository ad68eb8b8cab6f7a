// Stand-in for the game (Minecraft 1.21.1), written from this mod's calls: the client's world,
// air wherever nothing was set.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_638 {
	private final Map<class_2338, class_2680> states = new HashMap<>();
	private long time = 0L;

	public class_2680 method_8320(class_2338 pos) {
		return this.states.getOrDefault(pos, class_2248.AIR.method_9564());
	}

	public void setBlockState(class_2338 pos, class_2680 state) {
		this.states.put(pos, state);
	}

	public long method_8510() {
		return this.time;
	}

	public void tick() {
		this.time++;
	}
}
