/*
 * Holds an editable copy of a CustomStructureBlockEntity's settings behind a menu that has no item
 * slots. When the menu is built, the block entity at the given position is read into the fields. A
 * screen can then change the fields through the setters, which clamp or normalise the values, and
 * saveChangesToBlockEntity writes them all back in one pass. If the block entity at that position
 * is not a CustomStructureBlockEntity, loading keeps the field defaults and saving writes nothing.
 */
package com.example.discai.menu;

import com.example.discai.block.ModBlocks;
import com.example.discai.block.entity.CustomStructureBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.entity.BlockEntity;

public class CustomStructureMenu extends AbstractContainerMenu {
    /**
     * Bound to the opening player's level and to pos; both the initial load and the write-back go
     * through it, so they reach the same block entity.
     */
    private final ContainerLevelAccess access;
    private final BlockPos pos;
    /**
     * The defaults below survive only when the constructor finds no structure block entity to copy
     * from.
     */
    private String structureName = "";
    private int offsetX = 0;
    private int offsetY = 1;
    private int offsetZ = 0;
    private int sizeX = 5;
    private int sizeY = 5;
    private int sizeZ = 5;
    private float integrity = 1.0f;
    private long seed = 0L;
    /**
     * Stored in degrees, not as a Rotation value; the constructor and saveChangesToBlockEntity
     * convert between the two forms.
     */
    private int rotation = 0;
    private boolean showBounds = true;
    private boolean ignoreEntities = false;
    private boolean saveMode = false;

    public CustomStructureMenu(int containerId, Inventory playerInventory, FriendlyByteBuf buf) {
        // The buffer supplies only a BlockPos; the other constructor then reloads every other
        // setting from the block entity.
        this(containerId, playerInventory, buf.m_130135_());
    }

    public CustomStructureMenu(int containerId, Inventory playerInventory, BlockPos pos) {
        super(ModMenus.STRUCTURE_MENU.get(), containerId);
        this.pos = pos;
        this.access = ContainerLevelAccess.m_39289_(playerInventory.f_35978_.m_9236_(), pos);
        access.m_39292_((level, blockPos) -> {
            BlockEntity be = level.m_7702_(blockPos);
            if (be instanceof CustomStructureBlockEntity structureBlock) {
                this.structureName = structureBlock.getStructureName();
                BlockPos offset = structureBlock.getOffset();
                this.offsetX = offset.m_123341_();
                this.offsetY = offset.m_123342_();
                this.offsetZ = offset.m_123343_();
                BlockPos size = structureBlock.getSize();
                this.sizeX = size.m_123341_();
                this.sizeY = size.m_123342_();
                this.sizeZ = size.m_123343_();
                this.integrity = structureBlock.getIntegrity();
                this.seed = structureBlock.getSeed();
                // Rotation enum ordinal to degrees
                this.rotation = structureBlock.getRotation().ordinal() * 90;
                this.ignoreEntities = structureBlock.isIgnoreEntities();
                this.showBounds = structureBlock.isShowBounds();
                this.saveMode = structureBlock.isSaveMode();
            }
        });
    }

    public BlockPos getPos() { return pos; }

    public String getStructureName() { return structureName; }
    public void setStructureName(String name) { this.structureName = name != null ? name : ""; }

    public int getOffsetX() { return offsetX; }
    public int getOffsetY() { return offsetY; }
    public int getOffsetZ() { return offsetZ; }
    public void setOffset(int x, int y, int z) { this.offsetX = x; this.offsetY = y; this.offsetZ = z; }

    public int getSizeX() { return sizeX; }
    public int getSizeY() { return sizeY; }
    public int getSizeZ() { return sizeZ; }
    /**
     * Each axis is clamped to at least 1, so setSize(0, -3, 7) stores 1, 1, 7.
     */
    public void setSize(int x, int y, int z) { this.sizeX = Math.max(1, x); this.sizeY = Math.max(1, y); this.sizeZ = Math.max(1, z); }

    public float getIntegrity() { return integrity; }
    /**
     * Clamped into the range 0 to 1, so 1.5 becomes 1.0 and -0.2 becomes 0.0.
     */
    public void setIntegrity(float value) { this.integrity = Math.max(0.0f, Math.min(1.0f, value)); }

    public long getSeed() { return seed; }
    public void setSeed(long value) { this.seed = value; }

    public int getRotation() { return rotation; }
    /**
     * Adding 360 before the second modulo maps negative input into 0 to 359: -90 gives (-90 + 360)
     * % 360 = 270, and 450 gives 90.
     */
    public void setRotation(int rotation) { this.rotation = (rotation % 360 + 360) % 360; }

    public boolean isShowBounds() { return showBounds; }
    public void setShowBounds(boolean showBounds) { this.showBounds = showBounds; }

    public boolean isIgnoreEntities() { return ignoreEntities; }
    public void setIgnoreEntities(boolean ignoreEntities) { this.ignoreEntities = ignoreEntities; }

    public boolean isSaveMode() { return saveMode; }
    public void setSaveMode(boolean saveMode) { this.saveMode = saveMode; }

    public void saveChangesToBlockEntity() {
        access.m_39292_((level, blockPos) -> {
            BlockEntity be = level.m_7702_(blockPos);
            if (be instanceof CustomStructureBlockEntity structureBlock) {
                structureBlock.setStructureName(structureName);
                structureBlock.setOffset(new BlockPos(offsetX, offsetY, offsetZ));
                structureBlock.setSize(new BlockPos(sizeX, sizeY, sizeZ));
                structureBlock.setIntegrity(integrity);
                structureBlock.setSeed(seed);
                // Integer division turns degrees back into an enum index: 270 / 90 = 3, the fourth
                // Rotation constant. A value between quarter turns rounds down, so 135 picks index
                // 1, the same as 90.
                structureBlock.setRotation(Rotation.values()[(rotation / 90) % 4]);
                structureBlock.setIgnoreEntities(ignoreEntities);
                structureBlock.setShowBounds(showBounds);
                structureBlock.setSaveMode(saveMode);
                structureBlock.m_6596_();
            }
        });
    }

    @Override
    public boolean m_6875_(Player player) {
        return AbstractContainerMenu.m_38889_(access, player, ModBlocks.STRUCTURE_BLOCK.get());
    }

    @Override
    public ItemStack m_7648_(Player player, int index) { return ItemStack.f_41583_; }

    public Component getTitle() {
        return Component.m_237113_("Блок-конструктор");
    }
}
