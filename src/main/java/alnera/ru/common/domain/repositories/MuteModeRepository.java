/*
 * The mute mode: its activation from the config's date, the current status, the statistics
 * events it raises, and resetting or disabling it. Kotlin callers read getActivateStatus() as
 * the activateStatus property.
 */
package alnera.ru.common.domain.repositories;

import java.util.List;

import alnera.ru.common.domain.models.mute.MuteStatus;
import alnera.ru.common.domain.models.mute.TTABCEvent;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.flow.Flow;

public interface MuteModeRepository {

    void installActivateStatus(long dateActivateV);

    Function0<Boolean> getActivateStatus();

    Flow<Boolean> getActivateStatusFlow();

    Flow<List<TTABCEvent>> getTTABCEventsFlow();

    void initMetricEvents();

    boolean isMuted();

    MuteStatus getMuteStatus();

    void resetMuteStatus();

    void setDisableMute();
}
