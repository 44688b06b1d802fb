// Stand-in for the AutoConfig library: loads each registered config once.
package me.shedaniel.autoconfig;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiFunction;

import me.shedaniel.autoconfig.annotation.Config;
import me.shedaniel.autoconfig.serializer.GsonConfigSerializer;

public final class AutoConfig {
    private static final Map<Class<?>, ConfigData> CONFIGS = new HashMap<>();

    public static <T extends ConfigData> void register(Class<T> configClass, BiFunction<Config, Class<T>, GsonConfigSerializer<T>> serializer) {
        CONFIGS.put(configClass, serializer.apply(configClass.getAnnotation(Config.class), configClass).load());
    }

    /**
     * An unregistered class gives a holder returning null here; AutoConfig throws instead.
     */
    @SuppressWarnings("unchecked")
    public static <T extends ConfigData> ConfigHolder<T> getConfigHolder(Class<T> configClass) {
        return () -> (T) CONFIGS.get(configClass);
    }
}
