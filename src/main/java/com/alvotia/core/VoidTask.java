package com.alvotia.core;

public abstract class VoidTask<ReturnType> implements ThrowingFunction<Void, ReturnType>
{
    /**
     * @see ThrowingFunction#apply(Object)
     */
    @Override
    public ReturnType apply( final Void input ) throws SdkException
    {
        return this.execute();
    }

    /**
     * Executes an implementation defined task.
     *
     * @return An instance of {@code ReturnType}
     * @see ThrowingFunction
     */
    public abstract ReturnType execute( ) throws SdkException;
}
