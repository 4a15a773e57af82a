package vet.trivial;

import android.content.Context;

/** The topic pictures of Gallery2, those of one category at a time. */
public class IntroImageAdapterAux extends IntroImageAdapter {

	// Indexed by the CATEGORY_* values of Questions.
	private static final Integer[][] IMAGES = {
		Questions.BASESDEPRODUCCION_IMAGES, Questions.ANATOMIA_IMAGES, Questions.FISIOLOGIA_IMAGES,
		Questions.INMUNOLOGIA_IMAGES, Questions.PARASITOLOGIA_IMAGES, Questions.PATOLOGIAGENERAL_IMAGES,
		Questions.MEJORAGENETICA_IMAGES, Questions.HISTOLOGIA_IMAGES
	};

	private static final Integer[][] STRINGS = {
		Questions.BASESDEPRODUCCION_STRINGS, Questions.ANATOMIA_STRINGS, Questions.FISIOLOGIA_STRINGS,
		Questions.INMUNOLOGIA_STRINGS, Questions.PARASITOLOGIA_STRINGS, Questions.PATOLOGIAGENERAL_STRINGS,
		Questions.MEJORAGENETICA_STRINGS, Questions.HISTOLOGIA_STRINGS
	};

	/** The topic names of the current category, in the order of its pictures. */
	static Integer[] array_strings = {};

	public IntroImageAdapterAux(Context context, int width, int height, int category) {
		super(context, width, height, new Integer[0]);
		change(category);
	}

	public void change(int category) {
		load(IMAGES[category]);
		array_strings = STRINGS[category];
	}
}
