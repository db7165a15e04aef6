package flow

import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * A value published as a flow that replays the latest value to each new collector (the flow of
 * [createSharedFlow]); set it with [setValue] or [emitValue].
 */
class ValueHolder<T> : MutableSharedFlow<T> by createSharedFlow()
