/*
 * Each invoke returns the serializer that LessonTitles.Bundle.titlesSerializer() supplies.
 */
package com.dorrevo.app.feature.lesson;

import q9.a_2;

public final class LessonTitlesSupplier implements a_2 {
    @Override
    public final Object invoke() {
        return LessonTitles.Bundle.titlesSerializer();
    }
}
