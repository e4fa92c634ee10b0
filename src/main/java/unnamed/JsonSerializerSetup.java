/*
 * Creates a Json instance and, during construction, passes a new x02 built from c() to the
 * serializers module's a(). This step is skipped when the module equals po4.a().
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonConfiguration;
import kotlinx.serialization.modules.SerializersModule;

public final class JsonSerializerSetup extends Json
{
  public JsonSerializerSetup(JsonConfiguration configuration, SerializersModule module)
  {
    super(configuration, module, null);

    initSerializersModule();
  }

  public final void initSerializersModule()
  {
    if (Intrinsics.areEqual(getSerializersModule(), po4.a())) {
      return;
    }

    x02 contextual = new x02(c());
    getSerializersModule().a(contextual);
  }
}
