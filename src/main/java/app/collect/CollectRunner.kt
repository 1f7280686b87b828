package app.collect

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import y0.q1_2

class CollectRunner(
  private val flow: Flow<*>,
  private val sink: q1_2,
  private val kind: Int
) : suspend (CoroutineScope) -> Unit {

  // Collects the flow into the sink; the collector mode depends on the kind.
  override suspend fun invoke(scope: CoroutineScope) {
    // Kind 0 selects collector mode 1; every other kind, including negatives, selects mode 3.
    val sinkCollector = when (kind) {
      0 -> SinkCollector(sink, 1)
      else -> SinkCollector(sink, 3)
    }
    flow.collect(sinkCollector)
  }
}
