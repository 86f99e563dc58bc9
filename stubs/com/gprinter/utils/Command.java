// Stand-in for the label printer SDK's Command: the command language of the printer (only TSC is used).
package com.gprinter.utils;

public enum Command {
    TSC
}
