// Stand-in for Forge's @OnlyIn marker (no effect: client and server share one process).
package net.minecraftforge.api.distmarker;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME)
public @interface OnlyIn { Dist value(); }
