/*
 * Builds, at construction, a registry of pluggable market studies found by reflection, then
 * answers lookups and runs computations by study code. registerAlgorithms first collects
 * ParameterOption constants into algorithmsByCode; loadStudyList then reads a resource of study
 * names, and for each name loadStudy resolves a data, a Property and a Settings class, locates
 * their static getInstance factories and validates them before the entry is stored in
 * studiesByCode under its STUDY_CODE. Later calls such as computeStudy and getStudySettings go
 * through that map and the entry's stored Method objects. One shared instance is built lazily
 * through InstanceHolder.
 */
package com.veldefen.atas.framework.markets;

import com.veldefen.atas.framework.markets.exceptions.MarketDataException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import lombok.SneakyThrows;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import unnamed.InputSeriesProperty;
import unnamed.ParameterOption;
import unnamed.Series;
import unnamed.StudyData;
import unnamed.StudyDataSettings;
import unnamed.StudyParameterProperty;
import unnamed.StudyProperty;

/**
 * Studies Repository
 *
 */
public class StudiesRepository {

	/**
	 * Per-study and per-algorithm load failures are written here as warnings instead of aborting
	 * construction.
	 */
	public static final Logger logger = LoggerFactory.getLogger(StudiesRepository.class); 

	/**
	 * Shared zero-length argument array for reflective calls to no-argument factories.
	 */
	public static final Object[] emptyArgs = new Object[0];	
	
	public static Object[] getEmptyArgs() {
		return emptyArgs;
	}

	/**
	 * Inner class holding one loaded study: the three classes and their getInstance factories, all
	 * filled by loadStudy before validate runs; the other methods assume every field is set.
	 */
	public class StudyEntry {

		public String studyCode;
		
		public Class dataClass;
		public Class propertyClass;
		public Class settingsClass;
		
		public Method dataMethod;
		public Method propertyMethod;
		public Method settingsMethod;
		
		/**
		 * Uppercases only the first character, so "period" becomes "Period" and the rest keeps its
		 * case; an empty string comes back unchanged.
		 */
		public final String capitalize(String str) {
			int strLen;
			if ((strLen = str.length()) == 0) {
				return str;
			}
			final StringBuilder buffer = new StringBuilder();
			buffer.append(Character.toUpperCase(str.charAt(0)));
			for (int i = 1; i < strLen; i++) {
				buffer.append(str.charAt(i));
			}
			return buffer.toString();
		}
		
		public StudyData invokeStudyData(StudyDataSettings settings) throws MarketDataException{
			try{
				// Calls the static data factory with a null receiver; any failure, including an
				// exception thrown inside the study's own code, is rethrown as MarketDataException
				// naming the code taken from the settings.
				return (StudyData) dataMethod.invoke(null, new Object[]{settings});
			}catch (Exception e) {
				throw new MarketDataException("Fail to get study data for study with code: " + settings.getProperties().getStudyCode(), e);
			}			
		}
		
		/**
		 * Swallows every failure and returns null; validate is where that null becomes an error.
		 */
		public StudyProperty getStudyProperty(){
			try{
				return (StudyProperty) propertyMethod.invoke(null, StudiesRepository.getEmptyArgs());
			}catch (Exception e) {
				return null;
			}			
		}
		
		public StudyDataSettings createSettings(Map<String, Object> studySettings, Map<String, Series> inputSeries) throws MarketDataException{
			try{
				// Passes both maps to the settings factory, whose getInstance(Map, Map) signature
				// findSettingsGetInstance checked.
				return (StudyDataSettings) settingsMethod.invoke(null, new Object[]{studySettings, inputSeries});
			}catch (Exception e) {
				throw new MarketDataException("Fail to get settings for the study with code: " + studyCode, e);
			}			
		}

		/**
		 * Each parameter code needs a public method named "get" plus the capitalized code on the
		 * settings class, inherited ones included; only the name is matched, not arguments or
		 * return type. Code "period" needs getPeriod, an empty array passes, and the first miss
		 * throws.
		 */
		public final void checkParameters(StudyParameterProperty[] parProps) throws MarketDataException{
			String methodName;
			Method[] methods = settingsClass.getMethods();
			boolean match = true;
			for(StudyParameterProperty parProp : parProps){
				methodName = "get" + capitalize(parProp.getCode());
				match = false;
				for(Method m : methods){
					if(m.getName().equals(methodName)){
						match = true;
						break;
					}
				}
				if(!match)
					throw new MarketDataException("No input parameter method: " + methodName);
			}
		}
		
		public final void checkInputSeries(InputSeriesProperty[] seriesProps) throws MarketDataException{
			String methodName;
			Method[] methods = settingsClass.getMethods();
			boolean match = true;
			for(InputSeriesProperty seriesProp : seriesProps){
				// Input series use the "getSource" prefix, so code "close" needs getSourceClose on
				// the settings class.
				methodName = "getSource" + capitalize(seriesProp.getCode());
				match = false;
				for(Method m : methods){
					if(m.getName().equals(methodName)){
						match = true;
						break;
					}
				}
				if(!match)
					throw new MarketDataException("No input series method: " + methodName);
			}
		}
		
		public final void checkOutputSeries(InputSeriesProperty[] seriesProps) throws MarketDataException{
			String methodName;
			// Output series are checked on the data class, not the settings class, with the plain
			// "get" prefix.
			Method[] methods = dataClass.getMethods();
			boolean match = true;
			for(InputSeriesProperty seriesProp : seriesProps){
				methodName = "get" + capitalize(seriesProp.getCode());
				match = false;
				for(Method m : methods){
					if(m.getName().equals(methodName)){
						match = true;
						break;
					}
				}
				if(!match)
					throw new MarketDataException("No output series method: " + methodName);
			}
		}
		
		public void validate() throws MarketDataException{
			// Fetching the property through its factory also proves that factory works; the checks
			// then run parameters, input series and output series in turn, stopping at the first
			// missing method.
			StudyProperty studyProperty = getStudyProperty();
			if(studyProperty == null)
				throw new MarketDataException("Fail to get study property for study with code: " + studyCode);
			checkParameters(studyProperty.getParametersProperties());
			checkInputSeries(studyProperty.getInputSeriesProperties());
			checkOutputSeries(studyProperty.getOutputSeriesProperties());
		}
		
	}

	/**
	 * loads a study by study class name
	 * @param packageName package of the study classes
	 * @param className name of study class 
	 * @return loaded study 
	 */
	@SneakyThrows
	public final StudyEntry loadStudy(String packageName, String className) throws MarketDataException{
		// Each step depends on the one before: the three classes must load and subtype StudyData,
		// StudyProperty and StudyDataSettings, then the code and factories are read from them,
		// then validate runs; any failure ends the load with MarketDataException.
		StudyEntry studyEntry = new StudyEntry();
				
		try {
			// packageName already ends with a dot, so "...studies.rsi." plus "RSI" names class
			// RSI, and the next two steps append "Property" and "Settings" to that name.
			studyEntry.dataClass = Class.forName(packageName + className);
			if(!StudyData.class.isAssignableFrom(studyEntry.dataClass))
				throw new ClassNotFoundException("It is not subclass of <" + StudyData.class.getName() + ">");
		} catch (Throwable e) {
			// Throwable is caught, so errors raised while loading or initializing the class are
			// wrapped too.
			throw new MarketDataException("Fail to load study data class into repository", e);
		}
		
		try {
			studyEntry.propertyClass = Class.forName(packageName + className + "Property");
			if(!StudyProperty.class.isAssignableFrom(studyEntry.propertyClass))
				throw new ClassNotFoundException("It is not subclass of <" + StudyProperty.class.getName() + ">");
		} catch (Throwable e) {
			throw new MarketDataException("Fail to load study property class into repository", e);
		}
		
		try {
			studyEntry.settingsClass = Class.forName(packageName + className + "Settings");
			if(!StudyDataSettings.class.isAssignableFrom(studyEntry.settingsClass))
				throw new ClassNotFoundException("It is not subclass of <" + StudyDataSettings.class.getName() + ">");
		} catch (Throwable e) {
			throw new MarketDataException("Fail to load study settings class into repository", e);
		}
		
		// The key comes from the property class constant, so it may differ from the name in the
		// list file.
		studyEntry.studyCode = readStudyCode(studyEntry.propertyClass);

		// getMethod needs the exact parameter type, so the data factory must take the settings
		// class itself, not a supertype of it.
		studyEntry.dataMethod = findGetInstanceWithArgs(studyEntry.dataClass, studyEntry.settingsClass);
		studyEntry.propertyMethod = findGetInstance(studyEntry.propertyClass);
		studyEntry.settingsMethod = findSettingsGetInstance(studyEntry.settingsClass);

		studyEntry.validate();

		return studyEntry;
	}

	/**
	 * Keyed by STUDY_CODE; putIfAbsent in loadStudyList keeps the first study loaded for a code.
	 */
	public ConcurrentHashMap<String, StudyEntry> studiesByCode = new ConcurrentHashMap<String, StudyEntry>();
	
	/**
	 * Filled only by registerAlgorithms during construction and read by getStudyAlgorithm.
	 */
	public Map<String, ParameterOption> algorithmsByCode = new HashMap<String, ParameterOption>();
	
	public final void registerAlgorithms(){
		// Scans every declared field of ParameterOption whose type is ParameterOption or a subtype
		// and reads it statically; a field that can't be read, holds null, or whose code differs
		// from the field name is logged and skipped, so field FOO must hold an option with code
		// "FOO".
		Field[] fields = ParameterOption.class.getDeclaredFields();
		for(Field field : fields){
			if(ParameterOption.class.isAssignableFrom(field.getType())){
				try {
					Object instance = field.get(null);
					if(instance == null)
						throw new Exception("No instance assigned");
					ParameterOption alg = (ParameterOption) instance;
					if(!alg.getCode().equals(field.getName()))
						throw new Exception("Algo code doesn't match field name");
					algorithmsByCode.put(alg.getCode(), alg);
				} catch (Exception e) {
					logger.warn("Fail to load study algritm <"+field.getName() +">", e);
				}
			}
		}
	}

	/**
	 * Returns a singleton instance of StudiesRepository<BR>
	 * Very simple lazy initializer
	 * @return StudiesRepository
	 */
	public static StudiesRepository getInstance(){
		// InstanceHolder is initialized on first access, and class initialization builds its
		// instance once even when several threads call this together.
		return InstanceHolder.getInstance();
	}

	public abstract static class InstanceHolder{
		public static final StudiesRepository instance = new StudiesRepository();

		public static StudiesRepository getInstance(){
			return instance;
		}
	}
	
	/**
	 * Constructor
	 */
	public StudiesRepository() {
		// All loading happens here, so the first getInstance call pays for every reflective load;
		// failures of single studies are only logged and the repository is still created.
		registerAlgorithms();
		loadStudyList();
	}

	/**
	 * "RSI" gives "com.veldefen.atas.framework.markets.studies.rsi."; Locale.ROOT keeps
	 * lowercasing independent of the device locale.
	 */
	public final String getStudyPackage(String studyName){
		StringBuilder sb = new StringBuilder()
			.append(StudiesRepository.class.getPackage().getName())
			.append(".studies.")
			.append(studyName.toLowerCase(Locale.ROOT))
			.append('.');
		
		return sb.toString();			
	}
	
	@SneakyThrows
	public StudyData computeStudy(StudyDataSettings settings){
		// An unknown code throws MarketDataException; @SneakyThrows lets that checked exception
		// out although the method does not declare it.
		StudyEntry studyEntry = studiesByCode.get(settings.getProperties().getStudyCode());
		if(studyEntry == null)
			throw new MarketDataException("Unsupported study: " + settings.getProperties().getStudyCode());
		return studyEntry.invokeStudyData(settings);
	}
	
	public final void loadStudyList(){
		InputStream stream = null;
		try{
			// Resource com/veldefen/atas/framework/markets/StudiesRepository.txt lists one study
			// class name per line, read with the platform default charset.
			stream = StudiesRepository.class.getClassLoader().getResourceAsStream(StudiesRepository.class.getName().replaceAll("\\.", "/") + ".txt");		
			BufferedReader br = new BufferedReader(new InputStreamReader(stream));
				
			String studyName;
			
			// Each line is one study name; a line that fails to load, a blank one included, is
			// logged and reading continues with the next.
			while((studyName = br.readLine()) != null){
				try{

					StudyEntry entry = loadStudy(getStudyPackage(studyName), studyName);
					
					StudyEntry oldEntry;
					// A second study with an already used code is rejected, and the first one
					// stays registered.
					if((oldEntry = studiesByCode.putIfAbsent(entry.studyCode, entry)) != null){
						throw new MarketDataException("A study with code " + entry.studyCode + " already loaded <" + oldEntry.dataClass.getCanonicalName() + ">"); 
					}
					
				}catch(MarketDataException e){
					logger.warn("Fail to load study class <"+getStudyPackage(studyName) + studyName +">", e);
				}
			}
			
		}catch(IOException e){
			logger.error("Error in loading base studies into repository", e);
		}finally{
			// A failure while closing is ignored.
			try {
				if(stream != null)
					stream.close();
			} catch (IOException e) {
			}
		}
	}

	/**
	 * read STUDY_CODE from Property class 
	 * @param propertyClass
	 * @return
	 */
	@SneakyThrows
	public final String readStudyCode(Class propertyClass){
		String studyCode;
		try{
			// getField finds only public fields, inherited ones included; the value must be a
			// non-null String, and anything else becomes MarketDataException.
			Field field = propertyClass.getField("STUDY_CODE");
			Object obj = field.get(null);
			if(obj != null && String.class.isInstance(obj))
				studyCode = (String) obj;
			else
				throw new Exception("Incorrect study code in " + propertyClass.getName());
		}catch(Exception e){
			throw new MarketDataException("The class <" + propertyClass.getCanonicalName() + "> doesn't have a valid static field STUDY_CODE()", e);
		}

		return studyCode;
	}
	
	/**
	 * Standard property class for studies<BR>
	 * @return
	 */
	public List<StudyProperty> getAvailableStudiesProperties(){
		// Builds a new list on each call by invoking each study's property factory; studies whose
		// factory fails are left out, and the order follows the map's iteration.
		Collection<StudyEntry> entries = studiesByCode.values();
		List<StudyProperty> availProps = new LinkedList<StudyProperty>();
		for(StudyEntry entry : entries){
			StudyProperty prop = getStudyProperty(entry.studyCode);
			if(prop != null)
				availProps.add(prop);
		}
		return availProps;
	}
	
	/**
	 * Returns the minimum points for given source.
	 * This method help to build series with correct size.
	 * @param seriesSymbol source from which points are taken 
	 * @param attr attributes of the series, if any.
	 * @return
	 */
    public int getSourceMinumumPoints(String seriesSymbol, Map<String, Object> attr){
		return 1; //TODO: implement it!
	}
	
    /**
     * Returns null for unknown codes.
     */
    public ParameterOption getStudyAlgorithm(String studyAlgoCode){
	    return algorithmsByCode.get(studyAlgoCode);
	}
	
	/**
	 * Returns implementation of StudyData class of the study
	 * @param studyCode
	 * @return
	 */
	public Class<?> getStudyDataClass(String studyCode){
		// Like the other class getters, an unknown code gives null, whereas getStudySettings and
		// computeStudy throw.
		StudyEntry studyEntry = studiesByCode.get(studyCode);
		
		if(studyEntry == null)
			return null;
		return studyEntry.dataClass;
	}
	
	/**
	 * Returns instance of StudyProperty class of the study
	 * @return
	 */
	public StudyProperty getStudyProperty(String studyCode){
		StudyEntry studyEntry = studiesByCode.get(studyCode);
		
		if(studyEntry == null)
			return null;
		
		return studyEntry.getStudyProperty();
	}
	
	/**
	 * Returns implementation of StudyProperty class of the study
	 * @param studyCode
	 * @return
	 */
	public Class<?> getStudyPropertyClass(String studyCode){
		StudyEntry studyEntry = studiesByCode.get(studyCode);
		
		if(studyEntry == null)
			return null;
		return studyEntry.propertyClass;
	}
	
	/**
	 * Returns instance of implementation of StudyDataSettings
	 * @param studyCode
	 * @return
	 * @throws MarketDataException
	 */
	public StudyDataSettings getStudySettings(String studyCode, Map<String, Object> studySettings, Map<String, Series> inputSeries) throws MarketDataException{
		StudyEntry studyEntry = studiesByCode.get(studyCode);
				
		if(studyEntry == null)
			throw new MarketDataException("Unsupported study: " + studyCode);
		return studyEntry.createSettings(studySettings, inputSeries);
	}

	/**
	 * Returns implementation of StudyDataSettings
	 * @param studyCode
	 * @return
	 */
	public Class<?> getStudySettingsClass(String studyCode){
		StudyEntry studyEntry = studiesByCode.get(studyCode);
		
		if(studyEntry == null)
			return null;
		return studyEntry.settingsClass;
	}

	/**
	 * Find a method in a class that takes one parameter of the given type
	 * @param type
	 * @return
	 */
	@SneakyThrows
	public final Method findGetInstanceWithArgs(Class type, Class argType){
		Method method;
		try {
			// Only a public method with exactly argType as its parameter is found, and its return
			// type must be type itself or a subclass.
			method = type.getMethod("getInstance", argType);
			if(!type.isAssignableFrom(method.getReturnType())) throw new Exception("Return type of method is not assignable to " + type.getName());
		}catch (Exception e) {
			throw new MarketDataException("The class <" + type.getCanonicalName() + "> doesn't have a valid static method getInstance()", e);
		}

		return method;
	}

    /**
	 * Find a method in a class that has no parameters
	 * @param type
	 * @return
	 */
	@SneakyThrows
	public final Method findGetInstance(Class type){
		Method method;
		try {
			// Same rule for a public no-argument getInstance.
			method = type.getMethod("getInstance");
			if(!type.isAssignableFrom(method.getReturnType())) throw new Exception("Return type of method is not assignable to " + type.getName());
		}catch (Exception e) {
			throw new MarketDataException("The class <" + type.getCanonicalName() + "> doesn't have a valid static method getInstance()", e);
		}
		return method;
	}
	
	@SneakyThrows
	public final Method findSettingsGetInstance(Class type){
		Method method;
		try {
			// Beyond the return type, both Map parameters must be declared with generics: the
			// first with a String key, the second with a String key and a Series value or subtype;
			// a raw Map, or a wildcard or type variable argument that fails the cast to Class, is
			// rejected. Any class passes the Object check.
			method = type.getMethod("getInstance", Map.class, Map.class);
			if(!type.isAssignableFrom(method.getReturnType()))
				throw new Exception("Return type of method is not assignable to " + type.getName());
			
			Type[] params = method.getGenericParameterTypes();
			Type param = params[0];
			if(!(param instanceof ParameterizedType)) 
				throw new Exception("First parameter shall be assignable to Map<String, Object>");
			if(!String.class.isAssignableFrom((Class<?>)((ParameterizedType) param).getActualTypeArguments()[0])) 
				throw new Exception("First parameter shall be assignable to Map<String, Object>");
			if(!Object.class.isAssignableFrom((Class<?>)((ParameterizedType) param).getActualTypeArguments()[1])) 
				throw new Exception("First parameter shall be assignable to Map<String, Object>");
			
			param = params[1];
			if(!(param instanceof ParameterizedType)) 
				throw new Exception("Second parameter shall be assignable to Map<String, ReadableStudySeries>");
			if(!String.class.isAssignableFrom((Class<?>)((ParameterizedType) param).getActualTypeArguments()[0])) 
				throw new Exception("Second parameter shall be assignable to Map<String, ReadableStudySeries>");
			if(!Series.class.isAssignableFrom((Class<?>)((ParameterizedType) param).getActualTypeArguments()[1])) 
				throw new Exception("Second parameter shall be assignable to Map<String, ReadableStudySeries>");
		}catch (Exception e) {
			throw new MarketDataException("The class <" + type.getCanonicalName() + "> doesn't have a valid static method getInstance()", e);
		}
		return method;
	}
	
	public static void main(String[] args) {
		// Building the singleton runs the full registration and load, whose failures show only in
		// the log.
		getInstance();
	}
	
}
