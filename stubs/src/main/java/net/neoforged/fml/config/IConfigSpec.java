// Stand-in for FML's IConfigSpec: a config's shape, which checks, corrects and takes a loaded file.
package net.neoforged.fml.config;

import com.electronwill.nightconfig.core.CommentedConfig;

public interface IConfigSpec {
    boolean isCorrect(CommentedConfig config);

    void correct(CommentedConfig config);

    void acceptConfig(CommentedConfig config);
}
