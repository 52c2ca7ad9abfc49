package com.zenmeren.appclapphouse.custom;

import androidx.core.content.FileProvider;

/**
 * Clapphouse own fileprovider class that extends androidx provider.
 */
public class ClapphouseFileProvider extends FileProvider {

}
