package com.liubo.allforoneiolllkit.iolllfunction;

/** Base of the screen models; T is the model class itself. */
public abstract class Model<T extends Model<T>> {
}
