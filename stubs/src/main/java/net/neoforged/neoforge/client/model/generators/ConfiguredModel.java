// Stand-in for NeoForge's ConfiguredModel: a model a block state variant points at.
package net.neoforged.neoforge.client.model.generators;

public class ConfiguredModel {
    public final ModelFile model;

    public ConfiguredModel(ModelFile model) {
        this.model = model;
    }
}
