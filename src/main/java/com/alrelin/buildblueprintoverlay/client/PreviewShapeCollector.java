/*
 * Turns a held block item and its placement context into PreviewData: the block states to draw as
 * models and the world-space boxes of their shapes. collectPreviewData first rejects any placement
 * that the world or the player's body would block and then returns empty data. Otherwise it adds
 * one block, or two halves for class_2323, class_2244 and class_2320. For class_2281 it adds the
 * placed block plus at most one matching neighbour. Each block goes through addPreviewBlock, which
 * records the state and appends its shape boxes; wouldCollideWithPlayer and addShapeBoxes both use
 * toWorldBox to move local boxes to world coordinates.
 */
package com.alrelin.buildblueprintoverlay.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1747;
import net.minecraft.class_1750;
import net.minecraft.class_2244;
import net.minecraft.class_2281;
import net.minecraft.class_2320;
import net.minecraft.class_2323;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2742;
import net.minecraft.class_2745;
import net.minecraft.class_2756;
import net.minecraft.class_310;
import net.minecraft.class_3726;

@Environment(EnvType.CLIENT)
public class PreviewShapeCollector {

    /**
     * Called on each recompute. Every failed check returns the still-empty data, never null.
     */
    public static PreviewData collectPreviewData(
            class_310 client,
            class_1747 blockItem,
            class_1750 placementContext,
            class_2338 previewPos
    ) {
        PreviewData data = new PreviewData();

        if (client.field_1687 == null || client.field_1724 == null) {
            return data;
        }

        // A null state from method_9605 counts as no valid placement.
        class_2680 placementState = blockItem.method_7711().method_9605(placementContext);

        if (placementState == null) {
            return data;
        }

        // The computed state must pass method_26184 at previewPos, and the state already there
        // must accept this context through method_26166.
        if (!placementState.method_26184(client.field_1687, previewPos)) {
            return data;
        }

        if (!client.field_1687.method_8320(previewPos).method_26166(placementContext)) {
            return data;
        }

        // This check uses the unsplit state; the two-part branches below repeat it for each half.
        if (wouldCollideWithPlayer(client, placementState, previewPos)) {
            return data;
        }

        // Two-part blocks need the second cell to accept the context as well. Either half
        // colliding with the player cancels the whole preview, so the result holds both halves or
        // nothing.
        if (blockItem.method_7711() instanceof class_2323) {
            class_2338 upperPos = previewPos.method_10084();

            if (!client.field_1687.method_8320(upperPos).method_26166(placementContext)) {
                return data;
            }

            // The same state with the class_2756 property set to field_12607 for previewPos and to
            // field_12609 for upperPos.
            class_2680 lowerState = placementState.method_11657(class_2323.field_10946, class_2756.field_12607);
            class_2680 upperState = placementState.method_11657(class_2323.field_10946, class_2756.field_12609);

            if (wouldCollideWithPlayer(client, lowerState, previewPos)
                    || wouldCollideWithPlayer(client, upperState, upperPos)) {
                return data;
            }

            addPreviewBlock(client, lowerState, previewPos, data);
            addPreviewBlock(client, upperState, upperPos, data);
        } else if (blockItem.method_7711() instanceof class_2244) {
            // headPos is one step from previewPos, in the direction stored under field_11177 in
            // the computed state.
            class_2338 headPos = previewPos.method_10093(placementState.method_11654(class_2244.field_11177));

            if (!client.field_1687.method_8320(headPos).method_26166(placementContext)) {
                return data;
            }

            class_2680 footState = placementState.method_11657(class_2244.field_9967, class_2742.field_12557);
            class_2680 headState = placementState.method_11657(class_2244.field_9967, class_2742.field_12560);

            if (wouldCollideWithPlayer(client, footState, previewPos)
                    || wouldCollideWithPlayer(client, headState, headPos)) {
                return data;
            }

            addPreviewBlock(client, footState, previewPos, data);
            addPreviewBlock(client, headState, headPos, data);
        } else if (blockItem.method_7711() instanceof class_2320) {
            class_2338 upperPos = previewPos.method_10084();

            if (!client.field_1687.method_8320(upperPos).method_26166(placementContext)) {
                return data;
            }

            class_2680 lowerState = placementState.method_11657(class_2320.field_10929, class_2756.field_12607);
            class_2680 upperState = placementState.method_11657(class_2320.field_10929, class_2756.field_12609);

            if (wouldCollideWithPlayer(client, lowerState, previewPos)
                    || wouldCollideWithPlayer(client, upperState, upperPos)) {
                return data;
            }

            addPreviewBlock(client, lowerState, previewPos, data);
            addPreviewBlock(client, upperState, upperPos, data);
        } else if (blockItem.method_7711() instanceof class_2281) {
            // The placed block is added first. The neighbour it joins, if any, follows it.
            addPreviewBlock(client, placementState, previewPos, data);
            addDoubleChestNeighborBoxes(client, blockItem, placementState, previewPos, data);
        } else {
            // Every other block item previews as one block at previewPos.
            addPreviewBlock(client, placementState, previewPos, data);
        }

        return data;
    }

    /**
     * The model entry is added even when the shape yields no boxes, so an empty or flat shape
     * still renders a model, just without fill or outline.
     */
    private static void addPreviewBlock(
            class_310 client,
            class_2680 state,
            class_2338 pos,
            PreviewData data
    ) {
        data.blockEntries().add(new PreviewBlockEntry(state, pos));
        addShapeBoxes(client, state, pos, data);
    }

    /**
     * Uses the collision shape from method_26194, in a context built from the player. It returns
     * true on the first box that intersects the player's bounding box, and an empty shape never
     * collides.
     */
    private static boolean wouldCollideWithPlayer(class_310 client, class_2680 state, class_2338 pos) {
        if (client.field_1687 == null || client.field_1724 == null) {
            return false;
        }

        class_265 collisionShape = state.method_26194(
                client.field_1687,
                pos,
                class_3726.method_16195(client.field_1724)
        );

        if (collisionShape.method_1110()) {
            return false;
        }

        class_238 playerBox = client.field_1724.method_5829();

        for (class_238 localBox : collisionShape.method_1090()) {
            class_238 worldBox = toWorldBox(localBox, pos);

            if (worldBox.method_994(playerBox)) {
                return true;
            }
        }

        return false;
    }

    // Also previews an adjacent single chest that would join the placed chest into a double chest
    private static void addDoubleChestNeighborBoxes(
            class_310 client,
            class_1747 blockItem,
            class_2680 placementState,
            class_2338 previewPos,
            PreviewData data
    ) {
        if (client.field_1687 == null) {
            return;
        }

        // A state lacking either property is previewed alone.
        if (!placementState.method_28498(class_2281.field_10768) || !placementState.method_28498(class_2281.field_10770)) {
            return;
        }

        class_2350 facing = placementState.method_11654(class_2281.field_10768);
        class_2745 type = placementState.method_11654(class_2281.field_10770);
        // Only the side that the computed chest type joins is checked: left joins the chest on the
        // clockwise side, right the one on the counterclockwise side, and single joins none.
        class_2350 leftDirection = facing.method_10160();
        class_2350 rightDirection = facing.method_10170();

        // The two checks are exclusive, since type holds one value; any other type adds no
        // neighbour.
        if (type == class_2745.field_12571) {
            tryAddNeighborChest(client, blockItem, placementState, previewPos.method_10093(leftDirection), data);
        }
        if (type == class_2745.field_12574) {
            tryAddNeighborChest(client, blockItem, placementState, previewPos.method_10093(rightDirection), data);
        }
    }

    /**
     * Adds the neighbour with its existing state only if its block is the very same one the item
     * places, it has both properties, its type is field_12569 and it shares the placed chest's
     * facing. Any mismatch silently adds nothing.
     */
    private static void tryAddNeighborChest(
            class_310 client,
            class_1747 blockItem,
            class_2680 placementState,
            class_2338 neighborPos,
            PreviewData data
    ) {
        if (client.field_1687 == null) {
            return;
        }

        class_2680 neighborState = client.field_1687.method_8320(neighborPos);

        if (!(neighborState.method_26204() instanceof class_2281)) {
            return;
        }

        if (neighborState.method_26204() != blockItem.method_7711()) {
            return;
        }

        if (!neighborState.method_28498(class_2281.field_10768) || !neighborState.method_28498(class_2281.field_10770)) {
            return;
        }

        if (neighborState.method_11654(class_2281.field_10770) != class_2745.field_12569) {
            return;
        }

        if (neighborState.method_11654(class_2281.field_10768) != placementState.method_11654(class_2281.field_10768)) {
            return;
        }

        addPreviewBlock(client, neighborState, neighborPos, data);
    }

    /**
     * Boxes come from method_26172, not from the collision shape used by wouldCollideWithPlayer,
     * so the outline can differ from what blocks the player.
     */
    private static void addShapeBoxes(
            class_310 client,
            class_2680 state,
            class_2338 pos,
            PreviewData data
    ) {
        if (client.field_1687 == null || client.field_1724 == null) {
            return;
        }

        class_265 shape = state.method_26172(
                client.field_1687,
                pos,
                class_3726.method_16195(client.field_1724)
        );

        if (shape.method_1110()) {
            return;
        }

        for (class_238 localBox : shape.method_1090()) {
            double xLength = localBox.field_1320 - localBox.field_1323;
            double yLength = localBox.field_1325 - localBox.field_1322;
            double zLength = localBox.field_1324 - localBox.field_1321;

            // Skip degenerate, practically flat boxes
            if (xLength <= 0.001 || yLength <= 0.001 || zLength <= 0.001) {
                continue;
            }

            data.worldBoxes().add(toWorldBox(localBox, pos));
        }
    }

    /**
     * Offsets a box from block-local to world coordinates. For example, pos (10, 64, -3) with a
     * local 0..1 cube gives x 10..11, y 64..65 and z -3..-2.
     */
    private static class_238 toWorldBox(class_238 localBox, class_2338 pos) {
        return new class_238(
                pos.method_10263() + localBox.field_1323,
                pos.method_10264() + localBox.field_1322,
                pos.method_10260() + localBox.field_1321,
                pos.method_10263() + localBox.field_1320,
                pos.method_10264() + localBox.field_1325,
                pos.method_10260() + localBox.field_1324
        );
    }
}
