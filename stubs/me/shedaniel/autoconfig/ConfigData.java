// Stand-in for the AutoConfig library's marker of a config class.
package me.shedaniel.autoconfig;

public interface ConfigData {
}
