/*
 * Workspace filter that keeps items whose instrument subtype is the one given. It reports itself
 * as the name instrumentSubType with the subtype's value. Both entry points reject null arguments
 * at once.
 */
package unnamed;

import com.veldefen.core.config.user.workspace.InstrumentSubType;
import com.veldefen.core.config.user.workspace.WorkspaceItem;
import kotlin.jvm.internal.Intrinsics;

public final class InstrumentSubTypeFilter implements WorkspaceSetting {

  public final InstrumentSubType instrumentSubType;

  public InstrumentSubTypeFilter(InstrumentSubType workspaceInstrumentType) {
    Intrinsics.checkNotNullParameter(workspaceInstrumentType, "workspaceInstrumentType");

    instrumentSubType = workspaceInstrumentType;
  }

  @Override
  public boolean matches(WorkspaceItem tradingInstrument) {
    Intrinsics.checkNotNullParameter(tradingInstrument, "tradingInstrument");

    // Compares with ==, so only the same subtype instance matches.
    return tradingInstrument.instrumentSubType == instrumentSubType;
  }

  @Override
  public String getName() {
    return "instrumentSubType";
  }

  @Override
  public String getValue() {
    return instrumentSubType.getValue();
  }
}
