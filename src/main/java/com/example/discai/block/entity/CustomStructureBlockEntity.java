/*
 * Holds a structure block's settings (template name, offset, size, integrity, seed, rotation and
 * three flags), saves and places templates in the "discai" namespace, and stores and syncs those
 * settings. saveStructure copies the box at the block position plus offset, with extent size, into
 * a template and writes it through the level's template manager. loadStructure places that
 * template back at the same corner, applying rotation and integrity. detectSize can rewrite offset
 * and size to the tight box of non-air blocks around the block. Settings go to NBT under fixed
 * keys, and setChanged on the server pushes them to clients through the update packet.
 */
package com.example.discai.block.entity;

import java.util.Locale;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.structure.templatesystem.BlockRotProcessor;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;

public class CustomStructureBlockEntity extends BlockEntity {

    private String structureName = "";
    /**
     * The offset is relative to this block's position, so the default box starts one block above
     * it.
     */
    private BlockPos offset = new BlockPos(0, 1, 0);
    /**
     * The size is the box extent in blocks along x, y and z; detectSize replaces both offset and
     * size.
     */
    private BlockPos size = new BlockPos(5, 5, 5);
    /**
     * At 1.0 every template block is placed; loadStructure treats a value below 1 as a keep
     * probability and raises negatives to 0.
     */
    private float integrity = 1.0f;
    /**
     * Seeds the random sources used during placement, so the same seed and integrity drop the same
     * blocks.
     */
    private long seed = 0L;
    private Rotation rotation = Rotation.NONE;
    private boolean ignoreEntities = false;
    private boolean showBounds = true;
    private boolean saveMode = false;

    public CustomStructureBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.STRUCTURE_BE.get(), pos, state);
    }

    public String getStructureName() { return structureName; }
    /**
     * Null becomes an empty name, which templateId rejects, so the trim and match there never see
     * null.
     */
    public void setStructureName(String name) { this.structureName = name != null ? name : ""; }

    public BlockPos getOffset() { return offset; }
    public void setOffset(BlockPos offset) { this.offset = offset; }

    public BlockPos getSize() { return size; }
    public void setSize(BlockPos size) { this.size = size; }

    public float getIntegrity() { return integrity; }
    public void setIntegrity(float integrity) { this.integrity = integrity; }

    public long getSeed() { return seed; }
    public void setSeed(long seed) { this.seed = seed; }

    public Rotation getRotation() { return rotation; }
    public void setRotation(Rotation rotation) { this.rotation = rotation; }

    public boolean isIgnoreEntities() { return ignoreEntities; }
    public void setIgnoreEntities(boolean ignoreEntities) { this.ignoreEntities = ignoreEntities; }

    public boolean isShowBounds() { return showBounds; }
    public void setShowBounds(boolean showBounds) { this.showBounds = showBounds; }

    public boolean isSaveMode() { return saveMode; }
    public void setSaveMode(boolean saveMode) { this.saveMode = saveMode; }

    /**
     * The name is trimmed and lowercased, then it must be one or more of a-z, 0-9, _, ., / or -;
     * for example " Tower/Top " becomes discai:tower/top, while "my tower" (space) or an empty
     * name gives null and the callers do nothing.
     */
    private ResourceLocation templateId() {
        String name = structureName.trim().toLowerCase(Locale.ROOT);
        if (!name.matches("[a-z0-9_./-]+")) return null;
        return new ResourceLocation("discai", name);
    }

    public void saveStructure(ServerLevel level) {
        ResourceLocation id = templateId();
        if (id == null) return;
        // Gets or creates the template for the id, fills it from the world, then writes it out
        // under that id.
        StructureTemplateManager manager = level.m_215082_();
        StructureTemplate template = manager.m_230359_(id);
        // Entities are copied unless ignoreEntities is set; null means no block type is skipped.
        template.m_163802_(level, this.f_58858_.m_121955_(offset), size, !ignoreEntities, null);
        manager.m_230416_(id);
    }

    public void loadStructure(ServerLevel level) {
        ResourceLocation id = templateId();
        if (id == null) return;
        StructureTemplate template = level.m_215082_().m_230359_(id);
        // The same position is passed below as both origin and pivot, so rotation turns the
        // template around its minimum corner.
        StructurePlaceSettings settings = new StructurePlaceSettings().m_74379_(rotation).m_74392_(ignoreEntities);
        if (integrity < 1.0f) {
            // BlockRotProcessor keeps each block with probability integrity, so 0.7 leaves about
            // seven in ten; a negative integrity is raised to 0, which drops every block.
            settings.m_74383_(new BlockRotProcessor(Math.max(0.0f, integrity))).m_230324_(RandomSource.m_216335_(seed));
        }
        BlockPos pos = this.f_58858_.m_121955_(offset);
        // Flag 2 sends the changed blocks to clients; a fresh random from the same seed is made
        // here as well as in the settings.
        template.m_230328_(level, pos, pos, settings, RandomSource.m_216335_(seed), 2);
    }

    public void detectSize(ServerLevel level) {
        BlockPos self = this.f_58858_;
        int minX = Integer.MAX_VALUE, minY = Integer.MAX_VALUE, minZ = Integer.MAX_VALUE;
        int maxX = Integer.MIN_VALUE, maxY = Integer.MIN_VALUE, maxZ = Integer.MIN_VALUE;
        // The scan covers x and z from 32 below to 32 above this block and y from its own level up
        // 32, a 65 by 33 by 65 box of 139,425 positions.
        for (BlockPos p : BlockPos.m_121940_(self.m_7918_(-32, 0, -32), self.m_7918_(32, 32, 32))) {
            // This block itself is skipped so it never widens the box.
            if (p.equals(self) || level.m_46859_(p)) continue;
            minX = Math.min(minX, p.m_123341_()); maxX = Math.max(maxX, p.m_123341_());
            minY = Math.min(minY, p.m_123342_()); maxY = Math.max(maxY, p.m_123342_());
            minZ = Math.min(minZ, p.m_123343_()); maxZ = Math.max(maxZ, p.m_123343_());
        }
        // With no non-air block found, offset and size keep their previous values.
        if (minX == Integer.MAX_VALUE) return;
        // Example: blocks at self+(2,1,-3) and self+(4,3,1) give offset (2,1,-3) and size (4-2+1,
        // 3-1+1, 1+3+1) = (3,3,5).
        this.offset = new BlockPos(minX - self.m_123341_(), minY - self.m_123342_(), minZ - self.m_123343_());
        this.size = new BlockPos(maxX - minX + 1, maxY - minY + 1, maxZ - minZ + 1);
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        // Every field has its own key, and the load method reads each back under the same name.
        tag.m_128359_("name", structureName);
        tag.m_128405_("posX", offset.m_123341_());
        tag.m_128405_("posY", offset.m_123342_());
        tag.m_128405_("posZ", offset.m_123343_());
        tag.m_128405_("sizeX", size.m_123341_());
        tag.m_128405_("sizeY", size.m_123342_());
        tag.m_128405_("sizeZ", size.m_123343_());
        tag.m_128350_("integrity", integrity);
        tag.m_128356_("seed", seed);
        // Stored as the enum constant name, for example CLOCKWISE_90.
        tag.m_128359_("rotation", rotation.name());
        tag.m_128379_("ignoreEntities", ignoreEntities);
        tag.m_128379_("showboundingbox", showBounds);
        tag.m_128379_("saveMode", saveMode);
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        // A tag without "name" leaves every field at its current value; tags from the save method
        // always include it.
        if (!tag.m_128441_("name")) return;
        this.structureName = tag.m_128461_("name");
        this.offset = new BlockPos(tag.m_128451_("posX"), tag.m_128451_("posY"), tag.m_128451_("posZ"));
        this.size = new BlockPos(tag.m_128451_("sizeX"), tag.m_128451_("sizeY"), tag.m_128451_("sizeZ"));
        this.integrity = tag.m_128457_("integrity");
        this.seed = tag.m_128454_("seed");
        // valueOf needs an exact Rotation constant name, as written by the save method.
        this.rotation = Rotation.valueOf(tag.m_128461_("rotation"));
        this.ignoreEntities = tag.m_128471_("ignoreEntities");
        this.showBounds = tag.m_128471_("showboundingbox");
        this.saveMode = tag.m_128471_("saveMode");
    }

    @Override
    public CompoundTag m_5995_() {
        // The update tag holds the full saved settings, so clients see the same fields as the
        // saved world.
        return this.m_187482_();
    }

    @Override
    public Packet<ClientGamePacketListener> m_58483_() {
        // The packet is built from the update tag above.
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }

    @Override
    public void m_6596_() {
        super.m_6596_();
        // Only on the server: sendBlockUpdated queues the block and this entity's update packet
        // for watching clients; the setters don't call setChanged, so callers must call it
        // themselves.
        if (this.f_58857_ != null && !this.f_58857_.f_46443_) {
            this.f_58857_.m_7260_(this.f_58858_, this.m_58900_(), this.m_58900_(), 3);
        }
    }
}
