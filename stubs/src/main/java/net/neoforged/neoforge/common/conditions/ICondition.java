// Stand-in for NeoForge's ICondition: a condition a generated recipe may carry.
package net.neoforged.neoforge.common.conditions;

public interface ICondition {
}
