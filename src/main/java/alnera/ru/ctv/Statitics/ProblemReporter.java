/*
 * Reports a user's problem report to LimeMetrica. The source and the string form of each selected
 * problem type go into one map together with the platform entry, and that map is logged and then
 * sent. Any exception is caught and only printed.
 */
package alnera.ru.ctv.Statitics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import alnera.ru.ctv.Constants.Enums.ProblemSource;
import alnera.ru.ctv.Constants.Enums.ProblemType;
import alnera.ru.ctv.Statitics.Common.CommonMethods;
import alnera.ru.domain.utils.LogD;

import tv.alnera.limemetrica.LimeMetrica;

public class ProblemReporter {

    public static void sendEvent(ProblemSource source, ArrayList<ProblemType> problems, boolean tvMode) {
        try {
            Map<String, Object> properties = new HashMap<>();
            properties.put("источник", source.toString());
            List<String> list = new ArrayList<>();
            for (ProblemType problem : problems) {
                list.add(problem.toString());
            }
            // With no problems selected, nothing is logged or sent. Duplicates in problems are
            // kept as they are.
            if (list.size() < 1) {
                return;
            }
            properties.put("проблема", list);
            CommonMethods.addPlatformOnMap(tvMode, properties);
            LogD.d("REPORTER", "Сообщить о проблеме -> " + properties);
            LimeMetrica.reportEvent("Сообщить о проблеме", properties);
        } catch (Exception e) { e.printStackTrace(); }
    }
}
