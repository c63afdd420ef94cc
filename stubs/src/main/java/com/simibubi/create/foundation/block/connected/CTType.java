// Stand-in for Create's CTType: a layout of connected-texture sprites.
package com.simibubi.create.foundation.block.connected;

public interface CTType {
}
