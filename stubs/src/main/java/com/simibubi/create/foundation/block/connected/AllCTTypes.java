// Stand-in for Create's AllCTTypes: the connected-texture layouts the mod names.
package com.simibubi.create.foundation.block.connected;

public enum AllCTTypes implements CTType {
    OMNIDIRECTIONAL
}
