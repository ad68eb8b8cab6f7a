/*
 * Draws a placement preview on each frame after translucent world rendering, for a class_1747 item
 * in the main hand while the crosshair hits a block. The registered callback builds a placement
 * context from the hit and calls updateCacheIfNeeded, which reruns PreviewShapeCollector only when
 * the inputs changed enough. The callback then draws from the shared static cachedPreviewData:
 * optional models, an optional fill, and outlines of every world box. The last* fields hold the
 * inputs of the last recompute and are compared on every frame. clearCache wipes them together
 * with the data whenever a frame cannot show a preview, so the next valid frame recomputes.
 */
package com.alrelin.buildblueprintoverlay.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.minecraft.class_1268;
import net.minecraft.class_1747;
import net.minecraft.class_1750;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1921;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_310;
import net.minecraft.class_3965;
import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;

@Environment(EnvType.CLIENT)
public class PreviewRenderer {

    /**
     * Hit offsets are split into 32 steps per block, so the cursor must move by about 1/32 of a
     * block before the preview is recomputed.
     */
    private static final int HIT_POS_BUCKETS_PER_BLOCK = 32;
    /**
     * Yaw and pitch are compared in 5-degree steps; see bucketRotation.
     */
    private static final int ROTATION_BUCKET_DEGREES = 5;
    /**
     * Even with unchanged inputs, the cache is rebuilt once world time has advanced this many
     * ticks since the last rebuild.
     */
    private static final long CACHE_REFRESH_INTERVAL_TICKS = 10L;

    /**
     * Single instance that is cleared and refilled in place; the render callback reads only from
     * it, never from the collector directly.
     */
    private static final PreviewData cachedPreviewData = new PreviewData();

    /**
     * Inputs of the last recompute. Null, Integer.MIN_VALUE and -1 mark a cleared cache, and after
     * clearCache the null fields alone already make the next comparison report a change.
     */
    private static class_1792 lastItem = null;
    private static class_2338 lastTargetPos = null;
    private static class_2338 lastPreviewPos = null;
    private static class_2350 lastHitSide = null;
    private static class_2350 lastPlayerFacing = null;

    private static int lastHitXBucket = Integer.MIN_VALUE;
    private static int lastHitYBucket = Integer.MIN_VALUE;
    private static int lastHitZBucket = Integer.MIN_VALUE;

    private static int lastYawBucket = Integer.MIN_VALUE;
    private static int lastPitchBucket = Integer.MIN_VALUE;

    private static class_2680 lastTargetState = null;
    private static class_2680 lastPreviewState = null;
    /**
     * Covers the cells around the preview position, so a change next to it triggers a recompute
     * even when the preview cell itself is unchanged.
     */
    private static int lastNeighborStateHash = Integer.MIN_VALUE;

    /**
     * World time of the last recompute; -1 means none yet, which makes periodicRefresh true.
     */
    private static long lastRefreshWorldTime = -1L;

    /**
     * Registers the per-frame callback; every exit that cannot show a preview goes through
     * clearCache first.
     */
    public static void register() {
        WorldRenderEvents.AFTER_TRANSLUCENT.register(context -> {
            class_310 client = class_310.method_1551();

            if (!PlacementPreviewManager.shouldRenderPreview()) {
                clearCache();
                return;
            }

            // field_1765 is the crosshair hit; without a player, world or hit there is nothing to
            // place against.
            if (client.field_1724 == null || client.field_1687 == null || client.field_1765 == null) {
                clearCache();
                return;
            }

            class_239 hitResult = client.field_1765;
            if (hitResult instanceof class_3965 blockHitResult) {
                // A block hit result whose type is not field_1332 is treated the same as no hit.
                if (hitResult.method_17783() != class_239.class_240.field_1332) {
                    clearCache();
                    return;
                }

                class_1799 stack = client.field_1724.method_6047();
                class_1792 heldItem = stack.method_7909();

                // Only a class_1747 item gives a block whose placement state the collector can
                // compute.
                if (!(heldItem instanceof class_1747 blockItem)) {
                    clearCache();
                    return;
                }

                // Built as if the main hand (field_5808) used the held stack on this hit, so the
                // position and state come from the block's own placement logic.
                class_1750 placementContext = new class_1750(
                        client.field_1724,
                        class_1268.field_5808,
                        stack,
                        blockHitResult
                );
                // This position is what the collector validates and where the main block is
                // previewed.
                class_2338 previewPos = placementContext.method_8037();

                updateCacheIfNeeded(client, blockItem, placementContext, blockHitResult, previewPos);

                // The data is empty when the last recompute found the placement invalid. The
                // inputs are still recorded, so the same invalid spot is not collected again until
                // something changes or 10 ticks pass.
                if (cachedPreviewData.isEmpty()) {
                    return;
                }

                class_4184 camera = context.camera();
                class_243 cameraPos = camera.method_19326();
                class_4587 matrices = context.matrixStack();
                BuildBlueprintOverlayConfig config = BuildBlueprintOverlayConfigManager.getConfig();

                // Paired with method_22909 at the end, and no return lies between them, so the
                // stack stays balanced.
                matrices.method_22903();

                if (config.modelPreviewEnabled) {
                    PreviewModelRenderer.renderModels(
                            client,
                            matrices,
                            context.consumers(),
                            cameraPos,
                            cachedPreviewData.blockEntries()
                    );

                    // method_22993 is called only when the consumers are a class_4597.class_4598.
                    // The call comes after the models and before the fill and outlines.
                    if (context.consumers() instanceof class_4597.class_4598 immediate) {
                        immediate.method_22993();
                    }
                }

                if (config.blueFillEnabled) {
                    PreviewFillRenderer.renderWorldBoxes(matrices, cameraPos, cachedPreviewData.worldBoxes());
                }

                // One buffer from the method_23594 layer serves every outline.
                class_4588 outlineConsumer = context.consumers().getBuffer(class_1921.method_23594());

                for (class_238 worldBox : cachedPreviewData.worldBoxes()) {
                    // Boxes are cached in world coordinates and shifted relative to the camera
                    // only at draw time, so a cached set stays valid while the camera moves.
                    class_238 renderBox = toCameraRelativeBox(worldBox, cameraPos);
                    PreviewRenderUtil.drawOutlineBox(matrices, outlineConsumer, renderBox);
                }

                matrices.method_22909();
            } else {
                clearCache();
            }
        });
    }

    /**
     * Compares the current inputs with those of the last recompute. Only if any differs does it
     * rerun the collector, copy the result into cachedPreviewData and record the inputs.
     */
    private static void updateCacheIfNeeded(
            class_310 client,
            class_1747 blockItem,
            class_1750 placementContext,
            class_3965 blockHitResult,
            class_2338 previewPos
    ) {
        if (client.field_1724 == null || client.field_1687 == null) {
            clearCache();
            return;
        }

        class_1792 currentItem = blockItem.method_8389();
        class_2338 currentTargetPos = blockHitResult.method_17777();
        class_2338 currentPreviewPos = previewPos.method_10062();
        class_2350 currentHitSide = blockHitResult.method_17780();
        class_2350 currentPlayerFacing = client.field_1724.method_5735();
        class_243 currentHitPos = blockHitResult.method_17784();

        // The offset of the hit inside the target block, bucketed per axis. For example, hit x
        // 10.52 on target x 10 gives 0.52 * 32 = 16.64, which is bucket 16.
        int currentHitXBucket = bucketHitPosition(currentHitPos.field_1352 - currentTargetPos.method_10263());
        int currentHitYBucket = bucketHitPosition(currentHitPos.field_1351 - currentTargetPos.method_10264());
        int currentHitZBucket = bucketHitPosition(currentHitPos.field_1350 - currentTargetPos.method_10260());

        int currentYawBucket = bucketRotation(client.field_1724.method_36454());
        int currentPitchBucket = bucketRotation(client.field_1724.method_36455());

        class_2680 currentTargetState = client.field_1687.method_8320(currentTargetPos);
        class_2680 currentPreviewState = client.field_1687.method_8320(currentPreviewPos);
        int currentNeighborStateHash = getNeighborStateHash(client, currentPreviewPos);
        long currentWorldTime = client.field_1687.method_8510();

        // Recompute at least every few ticks, and whenever the world time jumps backwards
        boolean periodicRefresh = lastRefreshWorldTime < 0L
                || currentWorldTime < lastRefreshWorldTime
                || (currentWorldTime - lastRefreshWorldTime) >= CACHE_REFRESH_INTERVAL_TICKS;

        // Any single difference forces a recompute. Items, sides and facings are compared by
        // reference, positions and states with equals, and a null last value means the cache was
        // cleared. With lastRefreshWorldTime 100, time 109 does not trigger the periodic refresh,
        // 110 does, and 50 does because time went back.
        boolean needsUpdate =
                lastItem != currentItem
                        || lastTargetPos == null
                        || !lastTargetPos.equals(currentTargetPos)
                        || lastPreviewPos == null
                        || !lastPreviewPos.equals(currentPreviewPos)
                        || lastHitSide != currentHitSide
                        || lastPlayerFacing != currentPlayerFacing
                        || lastHitXBucket != currentHitXBucket
                        || lastHitYBucket != currentHitYBucket
                        || lastHitZBucket != currentHitZBucket
                        || lastYawBucket != currentYawBucket
                        || lastPitchBucket != currentPitchBucket
                        || lastTargetState == null
                        || !lastTargetState.equals(currentTargetState)
                        || lastPreviewState == null
                        || !lastPreviewState.equals(currentPreviewState)
                        || lastNeighborStateHash != currentNeighborStateHash
                        || periodicRefresh;

        if (!needsUpdate) {
            return;
        }

        // The shared instance is cleared before the copy, so boxes from the previous spot never
        // remain beside the new ones.
        PreviewData data = PreviewShapeCollector.collectPreviewData(
                client,
                blockItem,
                placementContext,
                currentPreviewPos
        );

        cachedPreviewData.clear();
        cachedPreviewData.worldBoxes().addAll(data.worldBoxes());
        cachedPreviewData.blockEntries().addAll(data.blockEntries());

        // Inputs are recorded only after a recompute, so every skipped frame compares against the
        // inputs the cache was actually built from.
        lastItem = currentItem;
        lastTargetPos = currentTargetPos.method_10062();
        lastPreviewPos = currentPreviewPos;
        lastHitSide = currentHitSide;
        lastPlayerFacing = currentPlayerFacing;

        lastHitXBucket = currentHitXBucket;
        lastHitYBucket = currentHitYBucket;
        lastHitZBucket = currentHitZBucket;

        lastYawBucket = currentYawBucket;
        lastPitchBucket = currentPitchBucket;

        lastTargetState = currentTargetState;
        lastPreviewState = currentPreviewState;
        lastNeighborStateHash = currentNeighborStateHash;
        lastRefreshWorldTime = currentWorldTime;
    }

    /**
     * Folds the states of the cells next to previewPos, in class_2350.values() order, into one
     * hash that starts at 17 and multiplies by 31 per step. Because the order is fixed, swapping
     * two neighbours usually changes the result. It returns 0 without a world, though the caller
     * has already checked for one.
     */
    private static int getNeighborStateHash(class_310 client, class_2338 previewPos) {
        if (client.field_1687 == null) {
            return 0;
        }

        int hash = 17;

        for (class_2350 direction : class_2350.values()) {
            class_2680 state = client.field_1687.method_8320(previewPos.method_10093(direction));
            hash = 31 * hash + state.hashCode();
        }

        return hash;
    }

    // Quantizes the hit offset inside the block so small cursor movements don't force a recompute
    private static int bucketHitPosition(double localValue) {
        // Flooring keeps offsets just below zero apart from zero itself: -0.01 gives -1 and 0.0
        // gives 0.
        return (int) Math.floor(localValue * HIT_POS_BUCKETS_PER_BLOCK);
    }

    private static int bucketRotation(float degrees) {
        // Rounds to the nearest 5-degree step: 12.4 degrees gives 2 and 12.6 gives 3, so small
        // turns within one step do not recompute.
        return Math.round(degrees / ROTATION_BUCKET_DEGREES);
    }

    /**
     * Subtracts the camera position from both corners; for example, min x 100.0 with camera x 98.5
     * gives 1.5.
     */
    static class_238 toCameraRelativeBox(class_238 worldBox, class_243 cameraPos) {
        return new class_238(
                worldBox.field_1323 - cameraPos.field_1352,
                worldBox.field_1322 - cameraPos.field_1351,
                worldBox.field_1321 - cameraPos.field_1350,
                worldBox.field_1320 - cameraPos.field_1352,
                worldBox.field_1325 - cameraPos.field_1351,
                worldBox.field_1324 - cameraPos.field_1350
        );
    }

    /**
     * Resets the data and every input to its cleared marker. It runs on each frame that cannot
     * show a preview, so the next preview always rebuilds from scratch.
     */
    private static void clearCache() {
        cachedPreviewData.clear();
        lastItem = null;
        lastTargetPos = null;
        lastPreviewPos = null;
        lastHitSide = null;
        lastPlayerFacing = null;

        lastHitXBucket = Integer.MIN_VALUE;
        lastHitYBucket = Integer.MIN_VALUE;
        lastHitZBucket = Integer.MIN_VALUE;

        lastYawBucket = Integer.MIN_VALUE;
        lastPitchBucket = Integer.MIN_VALUE;

        lastTargetState = null;
        lastPreviewState = null;
        lastNeighborStateHash = Integer.MIN_VALUE;

        lastRefreshWorldTime = -1L;
    }
}
