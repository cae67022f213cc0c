// Stand-in for the game's select-hotbar-slot packet.
package net.minecraft;

public record class_2868(int slot) {}
