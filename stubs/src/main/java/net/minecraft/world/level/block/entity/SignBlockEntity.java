// Stand-in for Minecraft's SignBlockEntity: a placed sign with front and back text.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public class SignBlockEntity extends BlockEntity {
    private SignText frontText = new SignText();
    private SignText backText = new SignText();

    public SignBlockEntity(BlockPos pos, BlockState state) {
        super(BlockEntityType.f_58924_, pos, state);
    }

    public SignText m_277157_(boolean front) {
        return front ? frontText : backText;
    }

    public SignText m_277142_() {
        return frontText;
    }

    public SignText m_277159_() {
        return backText;
    }

    public boolean m_276956_(SignText text, boolean front) {
        if (front) frontText = text;
        else backText = text;
        m_6596_();
        // Always true, whereas Minecraft returns false when that side already holds this same
        // text.
        return true;
    }
}
