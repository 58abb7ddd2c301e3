/*
 * Empty annotated interface whose only member is the empty nested class StabilityHolderNested.
 */
package compose.stability;

import kotlin.Metadata;
import kotlin.k0_2;

@Metadata
@StabilityAnnotation
@kotlin.internal.b_2
@k0_2
public interface StabilityHolder {

    @Metadata
    final class StabilityHolderNested {
    }
}
