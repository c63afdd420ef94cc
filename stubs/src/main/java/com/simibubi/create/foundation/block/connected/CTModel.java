// Stand-in for Create's CTModel: wraps a baked model, rendering it with a connected-texture behaviour.
package com.simibubi.create.foundation.block.connected;

import net.minecraft.client.resources.model.BakedModel;

public class CTModel implements BakedModel {
    private final BakedModel originalModel;
    private final ConnectedTextureBehaviour behaviour;

    public CTModel(BakedModel originalModel, ConnectedTextureBehaviour behaviour) {
        this.originalModel = originalModel;
        this.behaviour = behaviour;
    }

    public BakedModel getOriginalModel() { return originalModel; }

    public ConnectedTextureBehaviour getBehaviour() { return behaviour; }
}
