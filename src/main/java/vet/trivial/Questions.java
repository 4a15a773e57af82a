/*
 * Picks a random question from a per-topic text asset and splits it into question and answer.
 * nextQuestion maps the category constant to that category's file array, indexes it with
 * TrivialActivity.selected_file, counts the file's lines with contar, then rereads the file up to
 * a random line and stores it. getQuestion and getAnswer split that stored line at its first '*',
 * so nextQuestion must run first. Each category's IMAGES, STRINGS and FILES arrays are parallel,
 * with one index naming the same subtopic in all three.
 */
package vet.trivial;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class Questions {

	/**
	 * These values are positions in CATEGORY_IMAGES and CATEGORY_STRINGS and the case labels in
	 * nextQuestion, so a new category needs an entry in both arrays and a new case.
	 */
	public static final int CATEGORY_BASESDEPRODUCCION = 0;
	public static final int CATEGORY_ANATOMIA = 1;
    public static final int CATEGORY_FISIOLOGIA = 2;
    public static final int CATEGORY_INMUNOLOGIA = 3;
    public static final int CATEGORY_PARASITOLOGIA = 4;
    public static final int CATEGORY_PATOLOGIAGENERAL = 5;
    public static final int CATEGORY_MEJORAGENETICA = 6;
    public static final int CATEGORY_HISTOLOGIA = 7;
    

    /**
     * Raw line last read by nextQuestion, with question and answer joined by '*'; null before the
     * first read or when the file has no lines.
     */
    String question;

	/**
	 * Indexed by the CATEGORY_ constants, so its order must match theirs and that of
	 * CATEGORY_STRINGS.
	 */
	public static Integer[] CATEGORY_IMAGES = {
		R.drawable.basesdeproduccion,
		R.drawable.anatomia, R.drawable.fisiologia,
		R.drawable.inmunologia, R.drawable.parasitologia,
		R.drawable.patologiageneral,R.drawable.mejoragenetica,
		R.drawable.histologia
	};
	
	public static Integer[] CATEGORY_STRINGS = {
		R.string.category_basesdeproduccion,		
		R.string.category_anatomia, R.string.category_fisiologia,
		R.string.category_inmunologia, R.string.category_parasitologia,
		R.string.category_patologiageneral, R.string.category_mejoragenetica,
		R.string.category_histologia
	};
	
	
	// Fisiología
	public static Integer[] FISIOLOGIA_IMAGES = {
		R.drawable.fisiologiaendocrino, R.drawable.fisiologiareproductor, R.drawable.fisiologiacardiovascular
	};
		
	public static Integer[] FISIOLOGIA_STRINGS = {
		R.string.fisiologiaendocrino, R.string.fisiologiareproductor,
		R.string.fisiologiacardiovascular
	};
	
	/**
	 * Asset names read by nextQuestion; the entry at an index pairs with the same index in
	 * FISIOLOGIA_IMAGES and FISIOLOGIA_STRINGS.
	 */
	public static String[] FISIOLOGIA_FILES = {
		"fisiologiaendocrino.txt", "fisiologiareproductor.txt", "fisiologiacardiovascular.txt"
	};
	
	
	// Bases de producción
	public static Integer[] BASESDEPRODUCCION_IMAGES = {
		R.drawable.basesdeproduccionbienestar, R.drawable.basesdeproduccionetologia,
		R.drawable.basesdeproduccionagronomia
	};
		
	public static Integer[] BASESDEPRODUCCION_STRINGS = {
		R.string.basesdeproduccionbienestar, R.string.basesdeproduccionetologia,
		R.string.basesdeproduccionagronomia
	};
	
	public static String[] BASESDEPRODUCCION_FILES = {
		"basesdeproduccionbienestar.txt", "basesdeproduccionetologia.txt", "basesdeproduccionagronomia.txt"
	};
	
	
	// Anatomía
	public static Integer[] ANATOMIA_IMAGES = {
		R.drawable.anatomiaembriologia, R.drawable.anatomiaesplacnologia, R.drawable.anatomiaaparatourinario
	};
	
	public static Integer[] ANATOMIA_STRINGS = {
		R.string.anatomiaembriologia, R.string.anatomiaesplacnologia, R.string.anatomiaaparatourinario
	};
	
	public static String[] ANATOMIA_FILES = {
		"anatomiaembriologia.txt", "anatomiaesplacnologia.txt", "anatomiaaparatourinario.txt"
	};
	
	
	// Inmunología
	public static Integer[] INMUNOLOGIA_IMAGES = {
        R.drawable.inmunologiageneralidades
	};
	
	public static Integer[] INMUNOLOGIA_STRINGS = {
		R.string.inmunologiageneralidades
	};
	
	public static String[] INMUNOLOGIA_FILES = {
		"inmunologiageneralidades.txt"
	};
	
	// Parasitología
	public static Integer[] PARASITOLOGIA_IMAGES = {
        R.drawable.parasitologiageneralidades, R.drawable.parasitologianematodos
	};
	
	public static Integer[] PARASITOLOGIA_STRINGS = {
		R.string.parasitologiageneralidades, R.string.parasitologianematodos
	};
	
	public static String[] PARASITOLOGIA_FILES = {
		"parasitologiageneralidades.txt", "parasitologianematodos.txt"
	};
	
	
	// Patología general
	public static Integer[] PATOLOGIAGENERAL_IMAGES = {
        R.drawable.patologiageneralnosologia
	};
	
	public static Integer[] PATOLOGIAGENERAL_STRINGS = {
		R.string.patologiageneralnosologia
	};
	
	public static String[] PATOLOGIAGENERAL_FILES = {
		"patologiageneralnosologia.txt"
	};
	
	
	// Mejora genética
	public static Integer[] MEJORAGENETICA_IMAGES = {
		R.drawable.mejorageneticagenomica
	};
	
	public static Integer[] MEJORAGENETICA_STRINGS = {
		R.string.mejorageneticagenomica
	};
	
	public static String[] MEJORAGENETICA_FILES = {
		"mejorageneticagenomica.txt"
	};

	
    // Histología
    public static Integer[] HISTOLOGIA_IMAGES = {
        R.drawable.histologiaaparatodigestivo, R.drawable.histologiasistemacirculatorio
    };

    public static Integer[] HISTOLOGIA_STRINGS = {
        R.string.histologiaaparatodigestivo, R.string.histologiasistemacirculatorio
    };

    public static String[] HISTOLOGIA_FILES = {
        "histologiaaparatodigestivo.txt", "histologiasistemacirculatorio.txt"
    };
    
    
	// Aleatorio
	public static Integer[] RANDOM_IMAGES = {};
	
	public static Integer[] RANDOM_STRINGS = {};

	
    /**
     * Category of the last nextQuestion call, returned by getCategory.
     */
    int category;
	
	void nextQuestion(Context context, int cat) {
		
		category = cat;
		String questionFile = "";
		
		switch(category) {
			case CATEGORY_BASESDEPRODUCCION:
				// selected_file is shared by every category, so it must be below this category's
				// array length, e.g. 0 or 1 for the two PARASITOLOGIA_FILES, or the lookup throws
				// ArrayIndexOutOfBoundsException.
				questionFile = BASESDEPRODUCCION_FILES[TrivialActivity.selected_file];
				break;
			case CATEGORY_ANATOMIA:
				questionFile = ANATOMIA_FILES[TrivialActivity.selected_file];
				break;
			case CATEGORY_FISIOLOGIA:
				questionFile = FISIOLOGIA_FILES[TrivialActivity.selected_file];
				break;
			case CATEGORY_INMUNOLOGIA:
				questionFile = INMUNOLOGIA_FILES[TrivialActivity.selected_file];
				break;
			case CATEGORY_PARASITOLOGIA:
				questionFile = PARASITOLOGIA_FILES[TrivialActivity.selected_file];
				break;
			case CATEGORY_PATOLOGIAGENERAL:			
				questionFile = PATOLOGIAGENERAL_FILES[TrivialActivity.selected_file];
				break;
			case CATEGORY_MEJORAGENETICA:
				questionFile = MEJORAGENETICA_FILES[TrivialActivity.selected_file];
				break;
            case CATEGORY_HISTOLOGIA:
                questionFile = HISTOLOGIA_FILES[TrivialActivity.selected_file];
                break;
			default:
				break;
		}
		
		int questionNumber;
		// The file is read twice: here to count lines, below to reach the chosen line.
		int questionCount = contar(context, questionFile);
		// Math.random is in [0,1), so the index is in 0..questionCount-1; with 40 lines and 0.99
		// it is 39, the last line, and an empty file gives 0.
		questionNumber = (int)(Math.random() * questionCount);
		
		Log.i("Question", questionFile + ": " + questionNumber);
		try (InputStream is = context.getAssets().open(questionFile);
				BufferedReader reader = new BufferedReader(new InputStreamReader(is))) {
			// Skip the lines before the chosen question
			int cont = 0;
			// Discards questionNumber lines so the next readLine returns the chosen zero-based
			// line.
			while(cont < questionNumber) {
				reader.readLine();
				cont++;
			}
			
			question = reader.readLine();
			
		} catch (IOException e) {
			// On failure the trace is printed and question keeps its earlier value.
			e.printStackTrace();
		}
	}
	
	public int getCategory() {
		return category;
	}
	
	// Each line holds the question and the answer separated by '*'
	public String getQuestion() {
		// The question text ends at the first '*', so it must not contain one; a line with no '*'
		// makes indexOf return -1 and substring throw.
		return question.substring(0, question.indexOf("*"));
	}
	
	public String getAnswer() {
		// Everything after the first '*', so "Q?*A" gives "A" and the answer itself may contain
		// '*'.
		return question.substring(question.indexOf("*")+1);
	}
	
	/**
	 * Returns the lines counted before any IOException, so 0 when the asset cannot be opened.
	 */
	public int contar(Context context, String questionFile) {
		int num = 0;
		try (InputStream is = context.getAssets().open(questionFile);
				BufferedReader reader = new BufferedReader(new InputStreamReader(is))) {
			while(reader.readLine() != null) {
				num++;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return num;
	}
}
