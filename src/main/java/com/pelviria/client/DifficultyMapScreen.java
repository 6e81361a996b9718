/*
 * Draws a pannable top-down map of chunk difficulties centred on spawn, from a snapshot of
 * ClientDifficultyMapData taken when the screen is built. Each frame fills a 200-pixel square,
 * plots each chunk as a coloured dot at 8 blocks per pixel, then draws the legend, the spawn
 * marker and the local player. Legend and dots share one colour scale fixed in the constructor.
 * Left-button drags inside the square add their pixel movement, times 8, to a block offset used by
 * every position conversion.
 */
package com.pelviria.client;

import com.mojang.blaze3d.matrix.MatrixStack;

import java.util.Map;

import net.minecraft.client.gui.screen.Screen;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.text.StringTextComponent;

/**
 * GUI screen showing chunk difficulty levels
 */
public class DifficultyMapScreen extends Screen {
    private static final int MAP_SIZE = 200; // Size of map display
    
    /**
     * Snapshot from the constructor; data arriving while the screen is open shows only after it is
     * reopened.
     */
    private final Map<Long, Double> chunkDifficulties;
    private final int spawnX, spawnZ;
    /**
     * These start values make the colour range at least 0.5 to 3.0; the constructor only widens
     * it.
     */
    private double minDifficulty = 0.5;
    private double maxDifficulty = 3.0;
    
    // Pan and drag functionality
    private boolean dragging = false;
    private int lastMouseX, lastMouseY;
    /**
     * Pan is stored in blocks, not pixels, and added to block coordinates before the divide by 8.
     */
    private int viewOffsetX = 0, viewOffsetZ = 0;
    
    public DifficultyMapScreen() {
        super(new StringTextComponent("Difficulty Map"));
        this.chunkDifficulties = ClientDifficultyMapData.getChunkDifficulties();
        this.spawnX = ClientDifficultyMapData.getSpawnX();
        this.spawnZ = ClientDifficultyMapData.getSpawnZ();
        
        // Calculate min/max for better color mapping
        if (!chunkDifficulties.isEmpty()) {
            for (double difficulty : chunkDifficulties.values()) {
                if (difficulty < minDifficulty) minDifficulty = difficulty;
                if (difficulty > maxDifficulty) maxDifficulty = difficulty;
            }
        }
    }
    
    @Override
    public boolean func_231177_au__() {
        return false; // Don't pause game
    }
    
    @Override
    public void func_230430_a_(MatrixStack ms, int mouseX, int mouseY, float partialTicks) {
        this.func_230446_a_(ms);
        
        // Draw title
        this.func_238472_a_(ms, this.field_230712_o_, this.field_230704_d_, this.field_230708_k_ / 2, 20, 0xFFFFFF);
        
        // Draw map
        this.renderDifficultyMap(ms);
        
        // Draw legend
        this.renderLegend(ms);
        
        // Draw spawn indicator
        this.renderSpawnIndicator(ms);
        
        // Draw player position indicator
        this.renderPlayerPosition(ms);
        
        super.func_230430_a_(ms, mouseX, mouseY, partialTicks);
    }
    
    private void renderDifficultyMap(MatrixStack ms) {
        int mapX = this.field_230708_k_ / 2;
        int mapY = this.field_230709_l_ / 2;
        
        // Draw map background
        this.func_238467_a_(ms, mapX - MAP_SIZE/2, mapY - MAP_SIZE/2, 
                           mapX + MAP_SIZE/2, mapY + MAP_SIZE/2, 0x88000000);
        
        // Draw grid lines
        for (int i = 0; i <= MAP_SIZE; i += 20) {
            int alpha = (i % 40 == 0) ? 0x44 : 0x22;
            this.func_238467_a_(ms, mapX - MAP_SIZE/2 + i, mapY - MAP_SIZE/2, 
                               mapX - MAP_SIZE/2 + i + 1, mapY + MAP_SIZE/2, alpha << 24);
            this.func_238467_a_(ms, mapX - MAP_SIZE/2, mapY - MAP_SIZE/2 + i, 
                               mapX + MAP_SIZE/2, mapY - MAP_SIZE/2 + i + 1, alpha << 24);
        }
        
        // Draw chunks
        for (Map.Entry<Long, Double> entry : chunkDifficulties.entrySet()) {
            long chunkKey = entry.getKey();
            double difficulty = entry.getValue();
            
            // Keys pack chunk X in the high 32 bits and chunk Z in the low 32; the int cast keeps
            // the low half with its sign, so negative Z survives.
            int chunkX = (int)(chunkKey >> 32);
            int chunkZ = (int)chunkKey;
            
            // Convert chunk coordinates to screen coordinates with pan offset (8 blocks per pixel)
            int screenChunkX = mapX + (chunkX * 16 - spawnX + viewOffsetX) / 8;
            int screenChunkZ = mapY + (chunkZ * 16 - spawnZ + viewOffsetZ) / 8;
            
            // Check if chunk is within map bounds
            if (screenChunkX >= mapX - MAP_SIZE/2 && screenChunkX <= mapX + MAP_SIZE/2 &&
                screenChunkZ >= mapY - MAP_SIZE/2 && screenChunkZ <= mapY + MAP_SIZE/2) {
                
                // Get color based on difficulty
                int color = getDifficultyColor(difficulty);
                
                // Draw chunk as a small dot
                this.func_238467_a_(ms, screenChunkX, screenChunkZ, 
                                   screenChunkX + 2, screenChunkZ + 2, color);
            }
        }
    }
    
    private void renderLegend(MatrixStack ms) {
        int legendX = 10;
        int legendY = 50;
        
        // Draw legend background
        this.func_238467_a_(ms, legendX, legendY, legendX + 120, legendY + 140, 0x88000000);
        this.func_238476_c_(ms, this.field_230712_o_, "Difficulty Legend:", legendX + 5, legendY + 5, 0xFFFFFF);
        
        // Draw color samples
        int sampleY = legendY + 25;
        for (int i = 0; i < 5; i++) {
            // Five evenly spaced samples from min to max; with the default range that is 0.5,
            // 1.125, 1.75, 2.375 and 3.0, printed as 0.5x, 1.1x, 1.8x, 2.4x and 3.0x.
            double difficulty = minDifficulty + (maxDifficulty - minDifficulty) * i / 4.0;
            int color = getDifficultyColor(difficulty);
            
            this.func_238467_a_(ms, legendX + 5, sampleY + i * 15, 
                               legendX + 20, sampleY + i * 15 + 10, color);
            this.func_238476_c_(ms, this.field_230712_o_, 
                               String.format("%.1fx", difficulty), 
                               legendX + 25, sampleY + i * 15 + 2, 0xFFFFFF);
        }
        
        // Draw player indicator
        this.func_238467_a_(ms, legendX + 5, sampleY + 85, legendX + 20, sampleY + 95, 0xFF0000FF);
        this.func_238476_c_(ms, this.field_230712_o_, "YOU", legendX + 25, sampleY + 87, 0xFF0000FF);
        
        // Draw spawn indicator
        this.func_238467_a_(ms, legendX + 5, sampleY + 105, legendX + 20, sampleY + 115, 0xFFFF0000);
        this.func_238476_c_(ms, this.field_230712_o_, "SPAWN", legendX + 25, sampleY + 107, 0xFFFF0000);
    }
    
    private void renderSpawnIndicator(MatrixStack ms) {
        int mapX = this.field_230708_k_ / 2;
        int mapY = this.field_230709_l_ / 2;
        
        // Draw spawn point indicator with pan offset
        int spawnScreenX = mapX + viewOffsetX / 8;
        int spawnScreenZ = mapY + viewOffsetZ / 8;
        
        this.func_238467_a_(ms, spawnScreenX - 4, spawnScreenZ - 4, 
                           spawnScreenX + 4, spawnScreenZ + 4, 0xFFFF0000);
        
        // Draw spawn label
        this.func_238471_a_(ms, this.field_230712_o_, "SPAWN", 
                           spawnScreenX, spawnScreenZ + 10, 0xFFFF0000);
    }
    
    private void renderPlayerPosition(MatrixStack ms) {
        if (this.field_230706_i_ == null || this.field_230706_i_.field_71439_g == null) {
            return;
        }
        
        int mapX = this.field_230708_k_ / 2;
        int mapY = this.field_230709_l_ / 2;
        
        // Get current player position
        int playerX = (int) this.field_230706_i_.field_71439_g.func_226277_ct_();
        int playerZ = (int) this.field_230706_i_.field_71439_g.func_226281_cx_();
        
        // Convert to screen coordinates with pan offset
        int playerScreenX = mapX + (playerX - spawnX + viewOffsetX) / 8;
        int playerScreenZ = mapY + (playerZ - spawnZ + viewOffsetZ) / 8;
        
        // Check if player is within map bounds
        if (playerScreenX >= mapX - MAP_SIZE/2 && playerScreenX <= mapX + MAP_SIZE/2 &&
            playerScreenZ >= mapY - MAP_SIZE/2 && playerScreenZ <= mapY + MAP_SIZE/2) {
            
            // Draw player position indicator (blue square)
            this.func_238467_a_(ms, playerScreenX - 3, playerScreenZ - 3, 
                               playerScreenX + 3, playerScreenZ + 3, 0xFF0000FF);
        }
    }
    
    private int getDifficultyColor(double difficulty) {
        // Map difficulty to color: green (easy) -> yellow -> red (hard)
        double normalized = (difficulty - minDifficulty) / Math.max(0.0001, maxDifficulty - minDifficulty);
        normalized = MathHelper.func_151237_a(normalized, 0.0, 1.0);
        
        // Below the midpoint red rises over full green, e.g. normalized 0.25 gives t 0.5, red 127
        // and 0xFF7FFF00; above it green falls under full red, so 0.75 gives green 127 and
        // 0xFFFF7F00.
        if (normalized < 0.5) {
            // Green to yellow
            double t = normalized * 2.0;
            int green = 0xFF00;
            int blue = 0x0000;
            int red = (int)(255 * t);
            return 0xFF000000 | (red << 16) | green | blue;
        } else {
            // Yellow to red
            double t = (normalized - 0.5) * 2.0;
            int green = (int)(255 * (1.0 - t));
            int blue = 0x0000;
            int red = 255;
            return 0xFF000000 | (red << 16) | (green << 8) | blue;
        }
    }
    
    @Override
    public boolean func_231044_a_(double mouseX, double mouseY, int button) {
        // Check if clicking on map area
        int mapX = this.field_230708_k_ / 2;
        int mapY = this.field_230709_l_ / 2;
        
        // Only the left button inside the map square, edges included, starts a pan and records the
        // anchor point; other presses go to the superclass.
        if (button == 0 && // Left click
            mouseX >= mapX - MAP_SIZE/2 && mouseX <= mapX + MAP_SIZE/2 &&
            mouseY >= mapY - MAP_SIZE/2 && mouseY <= mapY + MAP_SIZE/2) {
            dragging = true;
            lastMouseX = (int) mouseX;
            lastMouseY = (int) mouseY;
            return true;
        }
        return super.func_231044_a_(mouseX, mouseY, button);
    }
    
    @Override
    public boolean func_231048_c_(double mouseX, double mouseY, int button) {
        if (button == 0) { // Left click released
            dragging = false;
        }
        return super.func_231048_c_(mouseX, mouseY, button);
    }
    
    @Override
    public boolean func_231045_a_(double mouseX, double mouseY, int button, double dragX, double dragY) {
        // Uses its own last position rather than the dragX and dragY arguments, so the delta is in
        // whole pixels since the previous event.
        if (dragging && button == 0) { // Left click held
            int newMouseX = (int) mouseX;
            int newMouseY = (int) mouseY;
            
            // Calculate drag delta
            int deltaX = newMouseX - lastMouseX;
            int deltaY = newMouseY - lastMouseY;
            
            // Update view offset (one screen pixel is 8 blocks)
            viewOffsetX += deltaX * 8;
            viewOffsetZ += deltaY * 8;
            
            // Moving the anchor keeps each delta incremental; without it the offset would grow by
            // the full distance from the press on every event.
            lastMouseX = newMouseX;
            lastMouseY = newMouseY;
            return true;
        }
        return super.func_231045_a_(mouseX, mouseY, button, dragX, dragY);
    }
}
