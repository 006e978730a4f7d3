package app.core;

@SuppressWarnings("serial")
public final class InaccessibleFieldException extends StopException {
	
	private String entityName = "";
	private String propertyName = "";
	private String methodName = "";
	
	/**
	 * Indicates an inaccessible field.
	 * 
	 * @param entityName The name of the entity it is executed on.
	 * @param propertyName The name of the property.
	 * @param methodName The name of the method used... if used.
	 */
	public InaccessibleFieldException(final String entityName, final String propertyName, final String methodName){
		super(buildMessage(entityName, propertyName, methodName));
		this.entityName = entityName;
		this.propertyName = propertyName;
		this.methodName = methodName;
	}
	
	
	@Override
	public final String toString(){
		// Rebuilt from the stored parts, so toString has no class-name prefix and matches the
		// message.
		return buildMessage(entityName, propertyName,methodName);
	}
	
	
	/**
	 * The method name is left out when it is null, empty or whitespace only. Entity and property
	 * are formatted even when null.
	 */
	private static String buildMessage(final String entityName, final String propertyName, final String methodName){
		return (methodName != null && ! (methodName.trim().equals(""))) ?
				String.format("Inaccessible Field on Entity %s and Property %s, Method Name: %s.", entityName, propertyName, methodName)
				:
				String.format("Inaccessible Field on Entity %s and Property %s.", entityName, propertyName);	
	}
	
	
}
