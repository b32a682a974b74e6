/*
 * Puts a standing sign into an air block and writes one randomly chosen configured phrase on all
 * four front lines; it acts only when called.
 */
package com.example.discai.world;

import com.example.discai.config.ModConfig;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.SignBlockEntity;
import net.minecraft.world.level.block.entity.SignText;

public class RedSignPlacement {

    /**
     * Does nothing when the target is not air. The configured phrase list must not be empty,
     * because its size is the bound for the random index.
     */
    public static void placeRandomRedSign(Level level, BlockPos pos) {
        // Проверка на воздух (не на блок)
        if (!level.m_8055_(pos).m_60795_()) return;
        
        // Ставим стоячую табличку (не красная, а обычная)
        level.m_7731_(pos, Blocks.f_50095_.m_49966_(), 3);
        
        // Заполняем текст
        if (level.m_7702_(pos) instanceof SignBlockEntity sign) {
            List<? extends String> texts = ModConfig.COMMON.horrorSignTexts.get();
            String randomText = texts.get(level.f_46441_.m_188503_(texts.size()));
            
            // Один и тот же текст на все четыре строки лицевой стороны
            SignText frontText = sign.m_277157_(true);
            
            // SignText is replaced rather than edited, so each setter result is chained and the
            // final value is stored back on the front side.
            frontText = frontText.m_276913_(0, Component.m_237113_(randomText))
                                .m_276913_(1, Component.m_237113_(randomText))
                                .m_276913_(2, Component.m_237113_(randomText))
                                .m_276913_(3, Component.m_237113_(randomText));
            
            sign.m_276956_(frontText, true);
            // Marks the block entity changed after the new text is stored.
            sign.m_6596_();
        }
    }
}
